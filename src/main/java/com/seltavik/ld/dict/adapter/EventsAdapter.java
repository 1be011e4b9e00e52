/*
 * Lists one month's events. Each entry string is split on '|' into day, year and event text. The
 * month name is resolved once, from the default locale, when the adapter is built.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ma.ld.dict.animal.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * Events of one month. Each entry is "day|year|event"; a row shows the date line above the event.
 */
public class EventsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> events;
    private final String monthName;

    public EventsAdapter(Context context, ArrayList<String> events, int month) {
        this.inflater = LayoutInflater.from(context);
        this.events = events;
        // month is 1-based, so 1 gives the first name in getMonths(); a month below 1 throws
        // ArrayIndexOutOfBoundsException here.
        this.monthName = new DateFormatSymbols().getMonths()[month - 1];
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Entries are plain strings, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Example: '12|1903|First flight' with month 12 shows '12 December 1903' above 'First
        // flight'. An entry with no '|' shows the day and month name followed by a trailing space,
        // and an empty event line.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_event, parent, false);
        }
        // The limit keeps any '|' inside the event text.
        String[] parts = events.get(position).split("\\|", 3);
        ((TextView) convertView.findViewById(R.id.eventDate)).setText(
                parts[0] + " " + monthName + " " + (parts.length > 1 ? parts[1] : ""));
        ((TextView) convertView.findViewById(R.id.eventText)).setText(parts.length > 2 ? parts[2] : "");
        return convertView;
    }
}
