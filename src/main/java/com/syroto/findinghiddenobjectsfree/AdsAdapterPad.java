package com.syroto.findinghiddenobjectsfree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Rows of the full-screen promotion list on screens wider than 727 px. Row N shows the drawable
 * named by item N, so it stands for getAdLink(N).
 */
public class AdsAdapterPad extends ArrayAdapter<String>
{
    int rowWidth = 0;
    int rowHeight = 0;

    public AdsAdapterPad(Context context, String[] names)
    {
        this(context, names, 728, 90);
    }

    AdsAdapterPad(Context context, String[] names, int width, int height)
    {
        super(context, 0, names);
        rowWidth = width;
        rowHeight = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView row = (ImageView) convertView;
        if(row == null)
        {
            row = new ImageView(getContext());
            row.setScaleType(ScaleType.FIT_XY);
            row.setLayoutParams(new AbsListView.LayoutParams(rowWidth, rowHeight));
        }
        row.setImageResource(getContext().getResources().getIdentifier(getItem(position),
                "drawable", getContext().getPackageName()));
        return row;
    }
}
