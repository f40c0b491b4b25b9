package com.rallevio.busan.bus;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.busan.bus.host.StandInServer;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server on the sample data as the JVM's http proxy, and waiting. */
public final class Site {
    private static StandInServer server;

    /** The bus site and forecast API answer (the server starts once a JVM). */
    public static void up() throws Exception {
        if (server == null) server = StandInServer.startAsProxy(Paths.get("stubs/data/sample.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Nothing answers: the proxy points at a closed port. */
    public static void down() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Types a name into a bookmark sheet and presses save. */
    public static void save(BottomSheetDialog sheet, String name) {
        ((EditText) sheet.findViewById(R.id.et_edit_name)).setText(name);
        sheet.findViewById(R.id.tv_edit_save).performClick();
    }

    /**
     * The forecast's first hour: this hour, or the next one once an issue (02, 05, ... 23 h, out
     * ten minutes past) has come out in this hour, as it forecasts only the hours after it.
     */
    public static int firstForecastHour() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
        if (now.get(Calendar.HOUR_OF_DAY) % 3 == 2 && now.get(Calendar.MINUTE) >= 10) now.add(Calendar.HOUR_OF_DAY, 1);
        return now.get(Calendar.HOUR_OF_DAY);
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row at a position, laid out on screen. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
