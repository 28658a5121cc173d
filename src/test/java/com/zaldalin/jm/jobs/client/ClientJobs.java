package com.zaldalin.jm.jobs.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.stub.api.ApiServer;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Test help for the client jobs: lays out a list to reach its rows, finds what reached the
 * stand-in server, and what a screen started.
 */
final class ClientJobs {

    private ClientJobs() {
    }

    /** Measures and lays out the view on a phone's screen, as a frame does. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row at the position, once the list has been laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = row(list, position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list to show the text at the position. */
    static void waitForRow(RecyclerView list, int position, int id, String text) throws Exception {
        AppTestSupport.waitFor(() -> text.equals(rowText(list, position, id)));
    }

    /** Waits for a request to the path and answers its line (method, path, parameters). */
    static String request(String path) throws Exception {
        return request(path, 0);
    }

    /** The same, among the requests after the first ones given. */
    static String request(String path, int from) throws Exception {
        String[] found = new String[1];
        AppTestSupport.waitFor(() -> {
            List<String> lines = ApiServer.getRequests();
            for (String line : lines.subList(Math.min(from, lines.size()), lines.size())) {
                if (line.contains(" /api" + path + " ")) {
                    found[0] = line;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static boolean sent(String path) {
        for (String line : ApiServer.getRequests()) {
            if (line.contains(" /api" + path + " ")) {
                return true;
            }
        }
        return false;
    }

    /** The last screen that the activity started. */
    static Intent started(Activity activity) {
        Intent last = null;
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }
}
