/*
 * Keeps Referal's row binding but sends taps to this class's own listener, passing the stored sid
 * and the row position as both position and number.
 */
package com.zenvetec.rolexR777.ZENVETECAdapter;

import android.content.Context;

import com.zenvetec.rolexR777.model.DashboardResponse;

import java.util.List;

// The second market's games: the rows of Referal, with their own click listener
public class GReferal extends Referal {
    /**
     * Kept here because Referal drops its third constructor argument.
     */
    private final String sid;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onViewClick(int position, String sid, int number);
    }

    public GReferal(Context context, List<DashboardResponse.Game> games, String sid) {
        super(context, games, sid);
        this.sid = sid;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onRowClick(int position) {
        // setOnItemClickListener must run before any tap, since listener starts null.
        listener.onViewClick(position, sid, position);
    }
}
