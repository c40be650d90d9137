/*
 * Shows a list of games in a RecyclerView, inflating game_row for each and filling its name and
 * result views. Taps go through the package-private onRowClick hook, which here hands the position
 * to the listener set by setOnItemClickListener; GReferal overrides that hook. The list is kept by
 * reference, so edits to it appear only after a notify call.
 */
package com.zenvetec.rolexR777.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.rolexR777.R;
import com.zenvetec.rolexR777.model.DashboardResponse;

import java.util.List;

public class Referal extends RecyclerView.Adapter<Referal.ViewHolder> {
    private final List<DashboardResponse.Game> games;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The context and status arguments are accepted but not stored.
     */
    public Referal(Context context, List<DashboardResponse.Game> games, String status) {
        this.games = games;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    void onRowClick(int position) {
        listener.onItemClick(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(games.get(position).getName());
        holder.result.setText(games.get(position).getResult());
        // The position is read at tap time, not bind time, so it stays right after rows move; for
        // a removed row it is NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(v -> onRowClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, result;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            result = itemView.findViewById(R.id.result);
        }
    }
}
