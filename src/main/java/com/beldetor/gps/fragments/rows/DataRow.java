package com.beldetor.gps.fragments.rows;

import android.view.View;
import android.widget.TextView;

import com.beldetor.utils.ViewsUtils;

/**
 * Class holding UI views ids for each separate "row" in position form.
 */
public class DataRow {
    /**
     * hide and show act on this container, so the caption and value disappear together.
     */
    protected View mRowView;
    protected TextView mCaption;
    protected TextView mValue;

    /**
     * Find and initialize views inside parent view.
     *
     * @param parent parent view
     * @param idRow R.id  viewId for row container
     * @param idCaption viewId for text view with caption
     * @param idValue viewId for text view in which value should be presented.
     */
    public DataRow(View parent, int idRow, int idCaption, int idValue) {
        // The caption and value are looked up inside the row container, so their ids must be
        // descendants of idRow. A missing idRow throws here.
        mRowView = parent.findViewById(idRow);
        mCaption = (TextView) mRowView.findViewById(idCaption);
        mValue = (TextView) mRowView.findViewById(idValue);


    }

    /**
     * Return text view in which value is presented.
     * @return text view to present value
     */
    public TextView getValueTextView() {
        return mValue;
    }

    /**
     * Hide row view.
     */
    public void hide() {
        ViewsUtils.hide(mRowView);
    }

    public void setCaption(int resId) {
        mCaption.setText(resId);
    }

    public void setValue(String val) {
        mValue.setText(val);
    }

    /**
     * show row view.
     */
    public void show() {
        ViewsUtils.show(mRowView);
    }


}
