package com.oplus.kkwidget.toolbox.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * The CPU monitor: while a countdown and a wave run, measures how much CPU each running app took
 * over two seconds (its /proc/[pid]/stat times against those of /proc/stat), then lists the apps, the
 * busiest first; a row opens the app's details, where it can be stopped.
 */
public class CPUMonitorActivity extends Activity {
    /**
     * How long the CPU times are sampled, in milliseconds.
     */
    static final long SAMPLE_TIME = 2000L;

    PackageManager packageManager;
    ArrayList processes = new ArrayList();
    ArrayList runningProcesses;
    ListView listView;
    CpuAppAdapter cpuAdapter;
    TextView countdownView;
    /**
     * The countdown shows the seconds the sampling takes.
     */
    int countdownSeconds = 2;
    Runnable countdownTask;
    Runnable waveTask;
    View listLayout;
    ProgressBar loadingBar;
    int waveLevel;
    boolean waveRising = true;
    Drawable waveDrawable;
    CpuMonitorHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_monitor_activity);
        packageManager = getPackageManager();
        listView = (ListView) findViewById(R.id.cpu_list);
        countdownView = (TextView) findViewById(R.id.cpu_countdown);
        listLayout = findViewById(R.id.cpu_scan_layout);
        loadingBar = (ProgressBar) findViewById(R.id.cpu_loading);
        waveDrawable = ((ImageView) findViewById(R.id.cpu_wave)).getDrawable();
        cpuAdapter = new CpuAppAdapter(this, this);
        listView.setOnItemClickListener(new AppDetailsClickListener(this));
        handler = new CpuMonitorHandler(this);
        countdownTask = new CountdownRunnable(this);
        waveTask = new WaveRunnable(this);
        countdownView.post(countdownTask);
        countdownView.post(waveTask);
        new Thread(new ProcessLoader(this), "CPUMonitor").start();
    }

    @Override
    protected void onDestroy() {
        countdownView.removeCallbacks(countdownTask);
        countdownView.removeCallbacks(waveTask);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Samples the running processes' CPU times and the whole CPU's twice, SAMPLE_TIME apart; each
     * app's rate is its share of the CPU time that passed.
     */
    final void buildAppListModern() {
        ArrayList<ActivityManager.RunningAppProcessInfo> running = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        if (runningProcesses != null) {
            for (Object process : runningProcesses) {
                running.add((ActivityManager.RunningAppProcessInfo) process);
            }
        }
        long[] before = new long[running.size()];
        for (int i = 0; i < running.size(); i++) {
            before[i] = readProcessTime(running.get(i).pid);
        }
        long totalBefore = readTotalTime();
        try {
            Thread.sleep(SAMPLE_TIME);
        } catch (InterruptedException e) {
        }
        long totalPassed = readTotalTime() - totalBefore;
        ArrayList result = new ArrayList();
        HashSet<String> listed = new HashSet<String>();
        for (int i = 0; i < running.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = running.get(i);
            String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if (!listed.add(packageName)) {
                continue;
            }
            float rate = 0.0f;
            if (totalPassed > 0 && before[i] >= 0) {
                long after = readProcessTime(process.pid);
                if (after >= before[i]) {
                    rate = (after - before[i]) * 100.0f / totalPassed;
                }
            }
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                result.add(new AppProcessInfo(this, info, String.format(Locale.US, "%.1f%%", rate)));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        finishScan(result);
    }

    /**
     * Before Android 7 the rates come from one run of top, whose lines hold the CPU share ("12%")
     * before the process name.
     */
    final void buildAppListLegacy() {
        ArrayList result = new ArrayList();
        HashSet<String> listed = new HashSet<String>();
        BufferedReader reader = null;
        try {
            Process top = Runtime.getRuntime().exec(new String[] {"top", "-n", "1", "-d", "1"});
            reader = new BufferedReader(new InputStreamReader(top.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                String rate = null;
                for (String column : columns) {
                    if (column.endsWith("%")) {
                        rate = column;
                        break;
                    }
                }
                String name = columns[columns.length - 1];
                if (rate == null || !listed.add(name)) {
                    continue;
                }
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(name, 0);
                    result.add(new AppProcessInfo(this, info, rate));
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        finishScan(result);
    }

    /**
     * Hands the list to the UI thread, where CpuMonitorHandler shows it (message 2).
     */
    private void finishScan(final ArrayList result) {
        handler.post(new ScanResultRunnable(this, result));
    }

    /**
     * Shows the list once the scan views are hidden.
     */
    final void showResults() {
        listView.setVisibility(View.VISIBLE);
        cpuAdapter.notifyDataSetChanged();
    }

    /**
     * utime + stime of the process, in clock ticks, or -1 when it can't be read.
     */
    static long readProcessTime(int pid) {
        String stat = readFirstLine("/proc/" + pid + "/stat");
        if (stat == null || stat.lastIndexOf(')') < 0) {
            return -1L;
        }
        // The fields after "(name)": state is the first, utime the 12th and stime the 13th.
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        try {
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * The sum of the "cpu" line of /proc/stat, in clock ticks, or 0 when it can't be read.
     */
    static long readTotalTime() {
        String line = readFirstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return 0L;
        }
        long total = 0L;
        String[] fields = line.trim().split("\\s+");
        for (int i = 1; i < fields.length; i++) {
            try {
                total += Long.parseLong(fields[i]);
            } catch (NumberFormatException e) {
            }
        }
        return total;
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
