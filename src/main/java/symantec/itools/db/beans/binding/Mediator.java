/*
 * Connects an output bean to a data item on a DataBus, named by dataBinding, and copies values
 * both ways. setOutput wraps the bean in an OutputComponent chosen by its type, and setDataBinding
 * joins the bus so that findDI can subscribe to the matching item. Change events then go through
 * notifyDataItemChanged to update, which walks nested cursors and writes each leaf into the
 * component by row and column. commit reads the component's two-dimensional print-out and rebuilds
 * the item tree. Both static notify flags are shared by every mediator.
 */
package symantec.itools.db.beans.binding;

import java.awt.Dimension;

import symantec.itools.db.beans.binding.databus.CollectionAccess;
import symantec.itools.db.beans.binding.databus.DataBus;
import symantec.itools.db.beans.binding.databus.DataBusEvent;
import symantec.itools.db.beans.binding.databus.DataBusEventListener;
import symantec.itools.db.beans.binding.databus.DataBusMember;
import symantec.itools.db.beans.binding.databus.DataCursor;
import symantec.itools.db.beans.binding.databus.DataItem;
import symantec.itools.db.beans.binding.databus.DataItemChangedEvent;
import symantec.itools.db.beans.binding.databus.DataItemChangedListener;
import symantec.itools.db.beans.binding.databus.ImmediateAccess;
import symantec.itools.db.beans.binding.databus.MutableCollectionAccess;
import symantec.itools.db.beans.binding.databus.MutableImmediateAccess;
import symantec.itools.db.beans.util.LocalizedValueGenerator;

public class Mediator
	implements DataItemChangedListener, DataBusEventListener, DataBusMember {

	public static final int Default = 0;
	public static final int Null = 1;
	public static final int Blank = 2;

	protected DataItem Input;
	protected String dataBinding;
	/**
	 * Points at the mediator itself until setOutput replaces it.
	 */
	protected Object output = this;
	protected String[] setMethods;
	protected String[] getMethods;
	/**
	 * When true, update writes null values as "", and the flag is also passed on to the Component.
	 */
	protected boolean emptyMeansNull = true;
	protected OutputComponent Component;
	protected DataBus DBus;
	/**
	 * Holds what Component.setSetMethods reports; change events and commit do nothing while it is
	 * false.
	 */
	protected boolean hasFoundSetMethod = false;
	protected boolean hasFoundGetMethod = false;
	protected boolean formatNumbers = false;
	protected boolean localizationUsed = false;
	private java.beans.VetoableChangeSupport vetos =
		new java.beans.VetoableChangeSupport(this);
	// used for prevent multiple updates
	static boolean notifyOnStatic = false;
	/**
	 * Turned off around the mediator's own setValue in createDataItemFromArray, so that change
	 * events arriving meanwhile are ignored unless notifyOnStatic is true.
	 */
	protected boolean notifyOn = true;
	//notification on size change
	static boolean notifySizeOnStatic = true;

	/**
	 * Nesting depth of collections during update: depth 1 advances rows and depth 2 advances
	 * columns.
	 */
	protected int currentCursorNumber;
	/**
	 * Subtracted from the row counter in update, so rows are written relative to this value.
	 */
	protected int offset;

	/**
	 * Depth of collection recursion in createDataItemFromArray; level 1 is the top collection.
	 */
	protected int recursionLevel;

	public Mediator() {
		super();
		killActualInput();
		dataBinding = new String();
	}

	/**
	 * setOutput runs first so that the Component exists when setDataBinding tries to join the bus
	 * and find the item.
	 */
	public Mediator(Object o, String dBinding) {
		super();
		setOutput(o);
		setDataBinding(dBinding);
	}

	/**
	 * Vetoable listeners are asked first; a PropertyVetoException leaves DBus unchanged and
	 * unsubscribed.
	 */
	public void setDataBus(DataBus DB) throws java.beans.PropertyVetoException {
		vetos.fireVetoableChange("DataBus", DBus, DB);
		DBus = DB;
		DBus.addDataBusEventListener(this);
	}

	public DataBus getDataBus() {
		return DBus;
	}

	/**
	 adds vetoable change listener
	 */
	public void addVetoableChangeListener(java.beans.VetoableChangeListener l) {
		vetos.addVetoableChangeListener(l);
	}

	/**
	 * removes vetoable change listener
	 */
	public void removeVetoableChangeListener(
		java.beans.VetoableChangeListener l) {
		vetos.removeVetoableChangeListener(l);
	}

	public void handleDataBusEvent(DataBusEvent DBE) {
		// Type 0: an unbound mediator looks up its item when a matching table name appears. Type
		// 1: it detaches when the part of dataBinding before '@' matches the item name; with no
		// '@' that part is empty.
		if ((DBE.getEventType() == DataBusEvent.DATA_AVAILABLE)
			&& (DBE.getSource() != this)
			&& (Input == null)) {
			if (Name.getTableName(DBE.getDataItemName()).equals(
				Name.getTableName(dataBinding))) {
				findDI();
			}
		}
		if ((DBE.getEventType() == DataBusEvent.DATA_REVOKED)
			&& (DBE.getSource() != this)) {
			if (Name.getTableName(dataBinding).equals(
				DBE.getDataItemName())) {
				suicide();
			}
		}
	}

	public void requestDataItem(DataBusEvent DBE) {
		//not used in this class
	}

	/**
	 * Does nothing at design time. Otherwise it drops any old subscription, so only one item is
	 * observed. The output is sized before the first update so every cell has a slot.
	 */
	protected void findDI() {
		if (java.beans.Beans.isDesignTime() == true) {
			return;
		}
		killActualInput();
		DataItem DI = DBus.findDataItem(dataBinding, this);
		if ((DI != null) && (DI instanceof DataItem)) {
			Input = DI;
			setOutputSize(getCollectionSize(DI));
			Input.addDataItemChangedListener(this);
			update(Input);
		}
	}

	protected void killActualInput() {
		if (Input != null) {
			Input.removeDataItemChangedListener(this);
			Input = null;
		}
	}

	/**
	 * Only events from the current Input count. A delete always resizes and then rewrites. A size
	 * change rewrites only while notifySizeOnStatic is true.
	 */
	public void notifyDataItemChanged(DataItemChangedEvent DICE) {
		if (((notifyOn == true) || (notifyOnStatic == true))
			&& (hasFoundSetMethod == true)) {
			if (DICE.getSource() == Input) {
				// new value
				if (DICE.getChangeType() == DataItemChangedEvent.DATA_VALUE_CHANGE) {
					update(Input);
				};
				if (DICE.getChangeType() == DataItemChangedEvent.DATA_DELETED) {
					setOutputSize(getCollectionSize(Input));
					update(Input);
				}
				//new size
				if (DICE.getChangeType() == DataItemChangedEvent.DATA_SIZE_CHANGE) {
					setOutputSize(getCollectionSize(Input));
					if (notifySizeOnStatic == true) {
						update(Input);
					}
				}
			}
		}
	}

	/**
	 * Needs both method sets and a bound item. The component's array is written back into Input,
	 * reusing, adding or removing child items as needed.
	 */
	public void commit() {
		if ((hasFoundGetMethod == true)
			&& (hasFoundSetMethod == true)
			&& (Input != null)) {
			Object[][] o = (Object[][]) Component.getPrintOut();
			createDataItemFromArray(Input, o);
		}
	}

	/**
	 commits the output component's values back into the data item
	 */
	public void commitUI(TriggerUIEvent TUIE) {
		commit();
	}

	public boolean hasFoundDI() {
		if (Input != null)
			return true;
		else
			return false;
	}

	/**
	 * The projection bean is matched by class-name string. The stored binding and method arrays
	 * are then applied again, because setters called before setOutput only store them.
	 */
	public void setOutput(Object o) {
		output = o;
		if (o.getClass().getName().equals(
			"symantec.itools.db.awt.ProjectionBean")) {
			Component = new OutputComponentForProj(o);
		} else if (o instanceof BasicDataSource) {
			Component = new OutputComponentForDS(o);
		} else
			Component = new OutputComponent(o);
		Component.setEmptyMeansNull(emptyMeansNull);
		if (dataBinding != null && dataBinding.equals("") == false) {
			setDataBinding(dataBinding);
		}
		if (setMethods != null) {
			setSetMethods(setMethods);
		}
		if (getMethods != null) {
			setGetMethods(getMethods);
		}
	}

	public Object getOutput() {
		return output;
	}

	/**
	 * Refreshes the output at once when the methods resolve and an item is already bound.
	 */
	public void setSetMethods(String[] sa) {
		setMethods = sa;
		if (Component != null) {
			hasFoundSetMethod = Component.setSetMethods(setMethods);
			if ((hasFoundSetMethod == true) && (this.hasFoundDI())) {
				update(Input);
			}
		}
	}

	public void setGetMethods(String[] sa) {
		getMethods = sa;
		if (Component != null) {
			hasFoundGetMethod = Component.setGetMethods(getMethods);
		}
	}

	public String[] getSetMethods() {
		return setMethods;
	}

	public String[] getGetMethods() {
		return getMethods;
	}

	protected void setOutputSize(Dimension D) {
		Component.setOutputSize(D);
	}

	public Dimension getOutputSize() {
		return Component.getOutputSize();
	}

	/**
	 * Rows are the height of the output size.
	 */
	public int getNumberOfRows() {
		Dimension D = getOutputSize();
		return D.height;
	}

	protected void update(DataItem DI) {
		update(DI, 0, 0);
	}

	/**
	 * Resets the depth counter so that traversal starts at row 0, column 0.
	 */
	protected void update(DataItem DI, int x, int y) {
		currentCursorNumber = 0;
		this.update(DI, null, 0, 0);
	}

	/**
	 * At the first collection level offset advances per item (row); at the second, XorY advances
	 * (column). A 2x3 table writes rows 0..1 and columns 0..2. An EXISTING item (status flag 0) is not
	 * written but still uses its position.
	 */
	protected void update(DataItem DI, int[] vector, int XorY, int offset) {
		if (DI instanceof ImmediateAccess) {
			Object thisOne = ((ImmediateAccess) DI).getValueAsObject();

			// DBTstamp outputs receive the raw value, unformatted.
			if (!output.getClass().getName().equals(
				"symantec.itools.db.awt.DBTstamp")
				&& isLocalizationUsed()) {
				thisOne =
					LocalizedValueGenerator.formatValue(
						thisOne,
						formatNumbers);
			}

			if ((thisOne == null) && (emptyMeansNull == true)) {
				thisOne = "";
			}
			int i;
			// With no vector, XorY is the column itself; otherwise it indexes a column map.
			if (vector == null) {
				i = XorY;
			} else {
				i = vector[XorY];
			}
			Component.setPrintOut(thisOne, offset - this.offset, i);
		} else if (DI instanceof CollectionAccess) {
			DataCursor DC = ((CollectionAccess) DI).getCursor();
			currentCursorNumber++;
			// offset and XorY are local copies, so each row's recursion starts at the column
			// passed in, and the caller's counters advance separately.
			for (DataItem innerDI = DC.getCurrentItem();
				innerDI != null;
				innerDI = DC.getNextItem()) {
				if (innerDI instanceof DataItemAddition) {
					if (((DataItemAddition) innerDI).getStatusFlag() != DataItemAddition.EXISTING) {
						update(innerDI, vector, XorY, offset);
					}
				} else {
					update(innerDI, vector, XorY, offset);
				}
				if (currentCursorNumber == 1) {
					offset++;
				}
				if (currentCursorNumber == 2) {
					XorY++;
				}
			}
			// Restores the depth on the way out, so the sibling collections that follow are
			// counted at the right level.
			currentCursorNumber--;
		}
	}

	/**
	 * With no Component the name is only stored, and setOutput later repeats the join and lookup.
	 * The bus is joined only when none has been set yet.
	 */
	public void setDataBinding(String dB) {
		dataBinding = dB;
		if (Component != null) {
			if (DBus == null) {
				DataBus.joinDataBus(this);
			}
			findDI();
		}
	}

	public String getDataBinding() {
		return dataBinding;
	}

	protected void notifyEnabled(boolean b) {
		notifyOn = b;
	}

	public void setEmptyMeansNull(boolean b) {
		emptyMeansNull = b;
		if (Component != null) {
			Component.setEmptyMeansNull(emptyMeansNull);
		}
	}

	public boolean getEmptyMeansNull() {
		return emptyMeansNull;
	}

	/**
	 * Turning number formatting on also enables localization. Turning localization off clears
	 * formatting. Neither path calls back, so the mutual calls end.
	 */
	public void setFormatNumbers(boolean b) {
		if (b == true) {
			setLocalizationUsed(true);
		}
		formatNumbers = b;
	}

	public boolean getFormatNumbers() {
		return formatNumbers;
	}

	public void setLocalizationUsed(boolean b) {
		localizationUsed = b;
		if (b == false) {
			setFormatNumbers(false);
		}
	}

	public boolean isLocalizationUsed() {
		return localizationUsed;
	}

	/**
	 * Height counts the items seen by the outer cursor; width counts those in the first item when
	 * that item is a collection. For example, 3 rows of 4 cells give 4x3, a flat list of 5 gives
	 * 0x5, and an empty collection gives 0x0.
	 */
	protected Dimension getCollectionSize(DataItem DI) {
		if (DI instanceof ImmediateAccess) {
			return new Dimension(1, 1);
		} else {
			Dimension D = new Dimension(0, 0);
			if (DI instanceof CollectionAccess) {
				DataCursor DC = ((CollectionAccess) DI).getCursor();
				DataItem inner_DI = DC.getCurrentItem();
				if (inner_DI != null) {
					D.height++;
					while (DC.getNextItem() != null) {
						D.height++;
					}
					if (inner_DI instanceof CollectionAccess) {
						DataCursor inner_DC =
							((CollectionAccess) inner_DI).getCursor();
						D.width++;
						while (inner_DC.getNextItem() != null) {
							D.width++;
						}
						return D;
					}
					return D;
				} else {
					return D;
				}
			} else {
				return D;
			}
		}
	}

	/**
	 * Returns the item that should stand in the place of inputDI. When inputDI is null, a new
	 * DataInput leaf or MutableCollectionItem is created and marked NEW.
	 */
	protected DataItem createDataItemFromArray(DataItem inputDI, Object[][] o) {

		if (this instanceof MediatorDS) {
			((MediatorDS) this).notifyEnabled(false);
			notifyOnStatic = false;
		}

		DataItem returnedDI;
		boolean needToBeInserted = false;
		int tempSize = 0;
		int width, height;
		// A null array or one with no rows is replaced by a single null cell, which is then
		// written as a simple value.
		try {
			width = o[0].length;
			height = o.length;
		} catch (Exception e) {
			o = new Object[1][1];
			width = 1;
			height = 1;

		}

		// A single cell goes into a null or mutable immediate item; every other shape is treated
		// as a collection.
		if ((width == 1)
			&& (height == 1)
			&& ((inputDI == null)
				|| (inputDI instanceof MutableImmediateAccess))) {
			// SIMPLE_VALUE

			if (inputDI == null) {
				inputDI = new DataInput();
				needToBeInserted = true;
			}
			Object oo = o[0][0];

			this.notifyEnabled(false);
			((MutableImmediateAccess) inputDI).setValue(new NewValue(oo));
			this.notifyEnabled(true);

			if (needToBeInserted == true) {
				if (inputDI instanceof DataItemAddition) {
					((DataItemAddition) inputDI).setStatusFlag(DataItemAddition.NEW);
				}
			}
			returnedDI = inputDI;

		} else {
			//COLLECTION
			this.recursionLevel++;

			// create initial dataItem if necessary
			if (inputDI == null) {
				inputDI = new MutableCollectionItem();
				((DataItemAddition) inputDI).setStatusFlag(DataItemAddition.NEW);
			}

			// get Cursor
			DataCursor DC = ((CollectionAccess) inputDI).getCursor();
			DataItem innerDI = DC.getCurrentItem();

			//detect how many leaves we should initialize

			int aFrom;
			// Nested levels split a one-row array into its cells; otherwise one child is made per
			// row. A top-level 3x4 array gives three 1x4 rows, and each row then gives four 1x1
			// cells.
			if ((height == 1) && (this.recursionLevel > 1))
				aFrom = width;
			else
				aFrom = height;

			// Extra top-level items are marked MODIFIED and removed at the end. Five items and
			// a 3-row array give tempSize 2; a negative value removes nothing.
			if (this.recursionLevel == 1) {
				// if first level see if some DataItemAddition's will be removed
				tempSize = getCollectionSize(inputDI).height - height;
				// The cursor skips the surplus items at the front. With 5 items and 3 rows, items
				// 0 and 1 are marked MODIFIED and rows go into items 2, 3 and 4.
				for (int i = 0; i < tempSize; i++) {
					innerDI = DC.getNextItem();
					if (innerDI instanceof DataItemAddition) {
						((DataItemAddition) innerDI).setStatusFlag(DataItemAddition.MODIFIED);
					}
				}
			}

			for (int i = 0; i < aFrom; i++) {
				Object[][] oo;
				if ((height == 1) && (this.recursionLevel > 1))
					oo = getSlice(0, o, i);
				else
					oo = getSlice(1, o, i);

				if (innerDI != null) {
					// if there is corresponding inner DataItem, use it

					DataItem innerReturned =
						createDataItemFromArray(innerDI, oo);

					if (innerReturned instanceof DataItemAddition) {
						if (tempSize != 0) {
							((DataItemAddition) innerReturned).setStatusFlag(DataItemAddition.MODIFIED);
						}
					}
					// A different returned item is swapped in at the cursor position, and its
					// status flag is copied to the parent.
					if (innerReturned != innerDI) {
						((MutableCollectionAccess) inputDI).insertBeforeCursor(
							DC,
							innerReturned);
						((MutableCollectionAccess) inputDI).removeAtCursor(DC);
						if (innerReturned instanceof DataItemAddition) {
							((DataItemAddition) inputDI).setStatusFlag(
								((DataItemAddition) innerReturned)
									.getStatusFlag());
						}
					}
					innerDI = DC.getNextItem();

				} else {
					// we run out of original dataItem's so we have to create new
					DataItem newDI = createDataItemFromArray(null, oo);
					// The cast requires the parent collection to be a DataItemChangedListener.
					newDI.addDataItemChangedListener(
						(DataItemChangedListener) inputDI);
					((MutableCollectionAccess) inputDI).addDataItem(newDI);
					// Once the old items run out, every remaining row is created fresh.
					innerDI = null;
				}
			}

			// if there are some old dataItems left, we have to delete them
			while (innerDI != null) {
				((MutableCollectionAccess) inputDI).removeAtCursor(DC);
				innerDI.removeDataItemChangedListener((DataItemChangedListener) inputDI);
				innerDI = DC.getNextItem();
			}

			// if first level see if some DataItemAddition's will be removed
			if (this.recursionLevel == 1) {
				// Removes the skipped front items. notifySizeOnStatic is false for all but the
				// last removal, so listeners rewrite values only once.
				DC.reset();
				for (int i = 0; i < tempSize; i++) {
					if (i != tempSize - 1) {
						notifySizeOnStatic = false;
					} else {
						notifySizeOnStatic = true;
					}
					((MutableCollectionAccess) inputDI).removeAtCursor(DC);
					notifySizeOnStatic = true;
				}
			}
			this.recursionLevel--;
			// Rewinds the cursor so that later traversals start from the first item.
			DC.reset();
			returnedDI = inputDI;
		}
		return returnedDI;
	}

	/**
	 * Type 0 returns cell coord of row 0 as a 1x1 array. Type 1 wraps row coord itself, and the
	 * row array is not copied.
	 */
	protected Object[][] getSlice(int type, Object[][] o, int coord) {
		if (type == 0) {
			return new Object[][] { { o[0][coord]}

		};
		} else {
			return new Object[][] { o[coord]};
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Stops listening, leaves the bus and calls finalize directly; a Throwable from finalize only
	 * prints a message.
	 */
	protected void suicide() {
		DBus.removeDataBusEventListener(this);
		DataBus.leaveDataBus(this);
		try {
			finalize();
		} catch (Throwable t) {
			System.out.println("could'nt do it");
		}
	}
} // end-of-class Mediator
