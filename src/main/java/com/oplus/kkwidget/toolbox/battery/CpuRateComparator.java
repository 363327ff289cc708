/*
 * Sorts the CPU monitor's process list just before the list is handed to the ListView.
 */
package com.oplus.kkwidget.toolbox.battery;

import java.util.Comparator;

/**
 * Orders apps by descending CPU rate.
 */
final class CpuRateComparator
implements Comparator {
    final CpuMonitorHandler handler;

    CpuRateComparator(CpuMonitorHandler cpuMonitorHandler) {
        this.handler = cpuMonitorHandler;
    }

    @Override
    public final int compare(Object left, Object right) {
        AppProcessInfo first = (AppProcessInfo)left;
        AppProcessInfo second = (AppProcessInfo)right;
        // Returning 1 when the second rate is larger puts larger rates first, e.g. 1.5 against 4.0
        // gives 1, so 4.0 sorts ahead; equal rates give 0 and keep their order.
        if (second.cpuRate > first.cpuRate) {
            return 1;
        }
        if (second.cpuRate == first.cpuRate) {
            return 0;
        }
        return -1;
    }
}
