/*
 * Binds Entry rows in a RecyclerView, where type 0 rows show text and time and type 1 rows show a
 * voice clip with its record time. A voice row can be played through the shared AudioPlayer or
 * turned into text with SpeechService. When the local voice file is missing, it is fetched with
 * ChatImageDownloader, and the callback writes the downloaded path back into the Entry. Playback
 * and conversion both check that path first, so an Entry already downloaded skips the network.
 * addEntry and addItems also copy entries into a separate textEntries list.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.utils.ChatImageDownloader;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.Entry;
import com.zaldalin.jm.speech.SpeechService;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ShopExperienceAdapter extends BaseRecyclerAdapter<Entry>  {

    /**
     * Taken from AudioPlayer.getInstance(), so every voice row plays through one player, and
     * starting a clip stops the one already playing.
     */
    private AudioPlayer player;

    /**
     * Created on first use. addItems adds only type 0 entries to it, but addEntry adds entries of
     * any type.
     */
    private List<Entry> textEntries;

    ShopExperienceAdapter(Context context, int layoutItem){
        super(context, layoutItem);
        player = AudioPlayer.getInstance();
    }

    /**
     * Releases the shared instance that AudioPlayer.getInstance() returns, not a player owned by
     * this adapter alone.
     */
    void releasePlayer(){
        if(player != null){
            player.release();
        }
    }

    @Override
    public void bindView(BaseViewHolder holder, final Entry entry, int position) {
        if(entry != null){
            TextView txtContent = (TextView) holder.findView(R.id.content);
            // Holders are reused, so the icon and text are cleared first. Otherwise an old voice
            // icon or text would stay, and rows of any type other than 0 or 1 would keep stale
            // content.
            txtContent.setCompoundDrawables(null, null, null, null);
            txtContent.setText("");
            if(entry.getType() == 0){
                holder.findView(R.id.txt_sound_to_text).setVisibility(View.GONE);
                holder.findView(R.id.txt_convert).setVisibility(View.GONE);
                txtContent.setText(entry.getText());
                TextView txtTime = (TextView) holder.findView(R.id.time);
                txtTime.setText(entry.getTime());
            }else if(entry.getType() == 1){
                Drawable drawable = this.context.getResources().getDrawable(R.mipmap.icon_voice);
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // intrinsic width and the minimum height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());

                txtContent.setCompoundDrawables(drawable,null,null,null);
                txtContent.setCompoundDrawablePadding(12);
                txtContent.setText(entry.getRecordTime());
                TextView txtTime = (TextView) holder.findView(R.id.time);
                txtTime.setText(entry.getTime());

                final TextView txtSoundToText = (TextView) holder.findView(R.id.txt_sound_to_text);
                final TextView txtConvert = (TextView) holder.findView(R.id.txt_convert);
                txtSoundToText.setVisibility(View.VISIBLE);
                txtSoundToText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A path ending in "amr" only shows a toast and is never converted. Any
                        // other path is converted from the local file, or downloaded first when it
                        // is empty or missing.
                        if(entry.getVoidFilePath() != null && entry.getVoidFilePath().endsWith("amr")){
                            ToastUtil.showShortAppToastRes(R.string.record_file_old_format);
                        }else {
                            if(!TextUtils.isEmpty(entry.getVoidFilePath()) && new File(entry.getVoidFilePath()).exists()){
                                convertToText(entry, txtConvert);
                            }else {
                                downloadAndConvert(entry, txtConvert);
                            }
                        }
                    }
                });
                // The converted-text line is shown only when the entry already has text, so a
                // fresh voice clip hides it.
                int visibility = !TextUtils.isEmpty(entry.getText())?View.VISIBLE:View.GONE;
                if(visibility == View.VISIBLE){
                    txtConvert.setText(entry.getText());
                }
                txtConvert.setVisibility(visibility);
                // Runs on every bind, so scrolling starts a download for each visible voice row
                // whose file is still missing.
                downloadVoiceIfMissing(entry);
                txtContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays the local file when present, otherwise the remote URL while the file is downloaded
                        Observable.just(entry)
                                .map(new io.reactivex.functions.Function<Entry, String>() {
                                    @Override
                                    public String apply(Entry entry) {
                                        String url = entry.getUrl();
                                        String filePath = entry.getVoidFilePath();
                                        // Runs on an io thread. When the file is empty or gone, it
                                        // starts downloadAndPlay and returns the remote URL so
                                        // playback can begin at once. When the download then
                                        // succeeds, the local file plays, and playAudio stops the
                                        // stream first.
                                        if(TextUtils.isEmpty(filePath) || (!TextUtils.isEmpty(filePath) && !new File(filePath).exists())){
                                            downloadAndPlay(entry);
                                            filePath = url;
                                        }
                                        return filePath;
                                    }
                                })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.functions.Consumer<String>() {
                                    @Override
                                    public void accept(String filePath) {
                                        playAudio(filePath);
                                    }
                                })
                         ;

                    }
                });
            }
        }
    }

    private void downloadVoiceIfMissing(final Entry entry){
        String filePath = entry.getVoidFilePath();
        // The two checks come to one rule: download when the path is empty or no file exists
        // there.
        if(TextUtils.isEmpty(filePath) || (!TextUtils.isEmpty(filePath) && !new File(filePath).exists())){
            ChatImageDownloader.getInstance().download(entry.getUrl(), ImUiManager.voicePath, new ChatImageDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    // Only stores the path on the Entry. Nothing plays here, so a later tap or
                    // conversion finds the file.
                    entry.setVoidFilePath(filePath);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void convertToText(Entry entry, TextView txtConvert){
        // Shows a loading dialog and clears the old text before recognition starts. A new
        // SpeechService with the "cloud" argument is built for each conversion, and
        // createRecognizer is called before recognizeAudioFile.
        LoadingDialog.show(context, R.string.sound_to_text_converting, true);
        txtConvert.setText("");
        SpeechService service = new SpeechService(context, "cloud");
        service.createRecognizer();
        service.recognizeAudioFile(entry, txtConvert);
    }

    private void playAudio(String filePath){
        // Stops any clip that is playing or paused first, so two clips never overlap through the
        // shared player.
        if(player.isPlaying() || player.isPaused()){
            player.stopPlayback();
        }
        player.playFile(filePath);
    }

    private void downloadAndConvert(final Entry entry, final TextView txtConvert){
        ChatImageDownloader.getInstance().download(entry.getUrl(), ImUiManager.voicePath, new ChatImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                // Saves the path before converting, because convertToText reads the file through
                // the Entry.
                entry.setVoidFilePath(filePath);
                convertToText(entry, txtConvert);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void downloadAndPlay(final Entry entry){
        ChatImageDownloader.getInstance().download(entry.getUrl(), ImUiManager.voicePath, new ChatImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                // Saves the path so the next tap plays the local file instead of downloading
                // again.
                entry.setVoidFilePath(filePath);
                playAudio(filePath);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    void addEntry(Entry entry){
        if(entry != null){
            items.add(entry);
            notifyDataSetChanged();
            Logger.info("ShopExp", "" + entry.getType());
            // The type is logged, and the entry goes into textEntries whatever its type, unlike in
            // addItems.
            addTextEntry(entry);
        }
    }

    @Override
    public void addItems(List<Entry> entries) {
        super.addItems(entries);
        if(entries != null && entries.size() > 0){
            for (Entry entry :
                    entries) {
                // The superclass adds every entry to the list, and only type 0 entries are also
                // copied into textEntries.
                if(entry.getType() == 0){
                    addTextEntry(entry);
                }
            }
        }

    }

    private void addTextEntry(Entry entry){
        if(textEntries == null){
            textEntries = new ArrayList<>();
        }
        textEntries.add(entry);
    }
}
