/*
 * Input member tied to a query column; it adds a bind name, a settable value, a source type, alias
 * and column names, and its QueryNavigator.
 */
package symantec.itools.db.beans.brl;

import symantec.itools.db.beans.binding.QueryNavigator;

public interface DataBoundColMember extends CompColInputMember
{
    public String getBindName();
    public void setBindName(String bindName);

    public void setValue(Object value);

    public int getSourceType();
    public void setSourceType(int sourceType);

    public String getAliasName();
    public String getColumnName();

    public QueryNavigator getQueryNavObj();
}
