/*
 * Shows a list of audio clips and tells at most one row's DiaryAudioView to play. A single
 * selectedPosition index drives playback. A row tap sets that index and refreshes the list, and
 * each bind starts the clip on the selected row and stops it on every other row. Tapping
 * audioToText removes that row, and a clip finishing clears the index, so the next bind sees the
 * right state.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.diary.DiaryAudioEntity;
import cn.beldaria.familytree.view.diary.DiaryAudioView;

public class DiaryAudioAdapter extends BaseRecycleViewAdapter<DiaryAudioEntity> {
    /**
     * Index of the row that should be playing, or -1 for none.
     */
    private int selectedPosition = -1;
    private AudioClickListener clickListener;
    /**
     * Read only in onBindViewHolder, so a change through setAudioToTextVisible shows on rows bound
     * after it.
     */
    private boolean audioToTextVisible = true;

    public DiaryAudioAdapter(Context context,AudioClickListener listener) {
        super(context);
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DiaryAudioEntity item = getItem2(position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the clip is not
                // restarted and the listener is not called again.
                if (selectedPosition==position) return;
                clickListener.onAudioClick(position);
                selectedPosition=position;
                // The full refresh rebinds every row, and that rebind stops the previous clip and
                // starts the new one at the check below.
                notifyDataSetChanged();
            }
        });
        viewHolder.audioToText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(position);
                // Keeps the selection on the same entry after the removal. If row 3 is selected
                // and row 1 is removed, the selection becomes 2. Removing the selected row clears
                // it.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else if (selectedPosition > position) {
                    selectedPosition--;
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.audioView.setSeconds(item.getLength());
        viewHolder.audioView.setListener(new DiaryAudioView.PlayAudioListener() {
            @Override
            public void onFinished() {
                // Only clears the index, with no refresh. A later tap on the same row then passes
                // the check at 35 and plays again.
                selectedPosition =-1;
            }
        });
        if (selectedPosition == position){
            viewHolder.audioView.startPlaying();
        }else{
            viewHolder.audioView.stopPlaying();
        }

        viewHolder.text.setVisibility(View.GONE);
        if (audioToTextVisible){
            viewHolder.audioToText.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the space the view takes in the layout.
            viewHolder.audioToText.setVisibility(View.INVISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        DiaryAudioView audioView;
        TextView audioToText;
        TextView text;
        ViewHolder(View itemView) {
            super(itemView);
            audioView = itemView.findViewById(R.id.dav);
            audioToText = itemView.findViewById(R.id.tv_audio_to_text);
            text = itemView.findViewById(R.id.tv_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diary_audio,parent,false);
        return new ViewHolder(view);
    }

    public void setAudioToTextVisible(boolean visible){
        audioToTextVisible = visible;
    }

    public interface AudioClickListener{
        void onAudioClick(int position);
    }
}
