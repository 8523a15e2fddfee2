package com.bellanix.medi2home.feature.service.sub.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.models.Condition;
import com.bellanix.medi2home.models.Select;

import java.util.ArrayList;

/**
 * Spinner of Select items, each row showing the item's name. getItem returns the Select, so
 * callers can cast the selected item back.
 */
public class SpinnerAdapter extends ArrayAdapter<Select> {
    /**
     * True when the items are Conditions, whose rows are tinted with the condition's colour.
     */
    private boolean isCondition;

    public SpinnerAdapter(Context context, ArrayList<Select> items) {
        super(context, R.layout.item_spinner, items);
    }

    public void setCondition(boolean isCondition) {
        this.isCondition = isCondition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    /**
     * item_spinner's root is the row's TextView. A condition colour that does not parse leaves the
     * layout's own colour.
     */
    private View getRow(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, parent, false);
        // Keeps the layout's colour so a recycled row loses a previous tint.
        if (row.getTag() == null)
            row.setTag(row.getTextColors());
        else
            row.setTextColor((ColorStateList) row.getTag());
        Select item = getItem(position);
        row.setText(item != null ? item.getName() : "");
        if (isCondition && item instanceof Condition && ((Condition) item).getColor() != null) {
            try {
                row.setTextColor(Color.parseColor(((Condition) item).getColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return row;
    }
}
