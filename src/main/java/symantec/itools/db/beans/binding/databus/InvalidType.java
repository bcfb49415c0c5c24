/*
 * Thrown by the event constructors when given an out-of-range type code; its text and message are
 * fixed.
 */
package symantec.itools.db.beans.binding.databus;

public class InvalidType extends java.lang.Exception{

        public String toString(){
              return "InvalidType";
        }

        public String getMessage(){
              return "The type in the constructor is not valid. ";
        }

}
