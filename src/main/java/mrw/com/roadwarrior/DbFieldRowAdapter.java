/*
 * Shows one editable row per database column, labelled with the column name and pre-filled with
 * the column's value. A TextWatcher on each row writes edits straight back into the values array
 * passed to the constructor. Each row's EditText is kept in mColumnNewVal, so callers can read or
 * set a field by position with getFieldValue and setFieldValue. Those calls return null or do
 * nothing until getView has built that position's row.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * The adapter's items are the column names, so the row count equals columns.length.
 */
public class DbFieldRowAdapter extends ArrayAdapter<String> {
   private Activity mContext;

   private int mRowLayout = 0;
   private int mColNbr = 0;
   private String[] mColumnsNames;
   private String[] mColumnValues;
   /** New (revised) values */
   private EditText[] mColumnNewVal ;


   /** your custom layout but should have TextView */
   DbFieldRowAdapter(Activity context, int rowLayout,  String[] columns, String[] values) {
      super(context, rowLayout, columns);

      mContext = context;
      this.mRowLayout = rowLayout;

      mColNbr = columns.length;

      this.mColumnsNames = new String[mColNbr];
      this.mColumnsNames = columns;

      this.mColumnValues = new String[mColNbr];
      // The values array is kept by reference, so the TextWatcher's writes change the caller's
      // array.
      this.mColumnValues = values;

      // One slot per column, filled as getView builds each row.
      mColumnNewVal  = new EditText[mColNbr];

   }

 /**  =========== getView =========== */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    LayoutInflater inflater = mContext.getLayoutInflater();
    // A new row is inflated on every call and convertView is never reused, so each call attaches a
    // fresh TextWatcher and replaces the stored EditText for that position.
    View row = inflater.inflate(mRowLayout, null);

    // These are final copies so the anonymous TextWatcher can use the position and the bound.
    final int dPos = position;
    final int dPosMax = mColNbr;

    EditText et = (EditText)row.findViewById(R.id.colValue);
                  et.addTextChangedListener(new TextWatcher(){
                      String s;

                      @Override
                      public void afterTextChanged(Editable arg0) {
                      }

                      @Override
                      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                       }
                      /** Catch changed value to set into new value */
                      @Override
                      public void onTextChanged(CharSequence arg0, int a, int b, int c) {
                          if (arg0 != null) {
                             s=arg0.toString();
                          } else {
                             s = "";
                          }
                          Utility.l("i", " ** DbFieldRowAdapter.onTextChanged(): s=" + s +", a=" +a +", b=" +b+", c="+c+", dPos=" + dPos);

                          // Stores the current text in the caller's values array at this row's
                          // position; this also fires when setText below fills in the initial
                          // value, writing the same text back.
                          if (dPos >= 0 && dPos<dPosMax) {
                             mColumnValues[dPos]=s;
                          }
                      }
                  });
    if(position >= mColNbr) {
          Utility.l("e", "=== DbFieldRowAdapter.getView(): position="+position+"; bigger than column# mColNbr="+mColNbr+";");
    } else {
             TextView rowColName = (TextView)row.findViewById(R.id.colName);
             rowColName.setText(mColumnsNames[position]);
             /** New Value */
             mColumnNewVal[position] = (EditText)row.findViewById(R.id.colValue);

             if (mColumnValues != null  && mColumnValues[position] != null) {
                mColumnNewVal[position].setText(mColumnValues[position]);
             }
    }
    return row;
  }
/** Reflection to get int field value */
public int getFieldValue(String name, Class<String> obj)
                         throws
                         NoSuchFieldException,
                         IllegalArgumentException,
                         IllegalAccessException {
    // Looks up name among the fields declared by obj itself, not inherited ones, and reads it as
    // an int; the Class object is passed as the instance, which getInt ignores for a static field
    // but rejects with IllegalArgumentException for an instance field.
    Field field = obj.getDeclaredField(name);
    int value = field.getInt(obj);
    return value;
}
/** Caller of DbFieldRowAdapter to get field value */
public String getFieldValue(int pos) {
        /** pos should be > 0 */
        if (pos <1) {
           // A position below 1 is only logged and used as it is, so 0 reads index 0.
           Utility.l("e", "=== DbFieldRowAdapter.getFieldValue(pos): pos="+pos+"; Should be > 0");
        } else {/** callers pass 1-based positions, array is 0-based */
           pos = pos -1;
        }

        String value;
        // Example: getFieldValue(3) reads mColumnNewVal[2]; a position past the last column, or a
        // row not yet built, gives null.
        if (mColumnNewVal != null  && pos<mColNbr && mColumnNewVal[pos] != null) {
           try {
                value = mColumnNewVal[pos].getText().toString();
           } catch (Exception e) {
                Utility.l("e", "=== DbFieldRowAdapter.getFieldValue(pos): pos="+pos+"; e="+e);
                value = null;
           }
        } else {
          value = null;
        }
        return value;
}

/** Caller of DbFieldRowAdapter to set field value */
public void setFieldValue(int pos, String value) {
        // Here pos is 0-based, so setFieldValue(2, v) sets the third column; the text change fires
        // that row's TextWatcher, so the value also lands in the values array.
        if (mColumnNewVal != null  && pos<mColNbr && mColumnNewVal[pos] != null) {
           try {
                mColumnNewVal[pos].setText(value);
           } catch (Exception e) {
                Utility.l("e", "=== DbFieldRowAdapter.setFieldValue(): pos="+pos+"; e="+e);
           }
        }
    }


}
