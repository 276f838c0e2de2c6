// Stand-in for AppCompat's TintTypedArray (DispatchHolder kind 2): styled attributes of a view.
package styling;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

public class StyledAttributes {
    public final Context context;
    public final TypedArray typedArray;

    StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * The default style resource is always 0 here; AppCompat's TintTypedArray takes it as an
     * argument.
     */
    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        int resId = typedArray.getResourceId(index, 0);
        if (resId != 0) {
            ColorStateList list = AppCompatResources.getColorStateList(context, resId);
            if (list != null) return list;
        }
        return typedArray.getColorStateList(index);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
