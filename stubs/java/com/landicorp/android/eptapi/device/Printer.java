// Stand-in for the Landi device SDK Printer (not served by Maven Central): no paper; every printed text is kept in PRINTED.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.RequestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {
    public static final int ERROR_NONE = 0;

    /** Texts printed so far, in order; feedLine(n) adds n newlines. */
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<String>());

    public static class Format {
        public static final int HZ_SC1x1 = 0, HZ_SC1x2 = 1, HZ_SC2x2 = 2;

        public enum AscScale {
            SC1x1, SC1x2, SC2x2
        }

        private int hzScale = HZ_SC1x1;
        private AscScale ascScale = AscScale.SC1x1;

        public void setHzScale(int scale) {
            hzScale = scale;
        }

        public void setAscScale(AscScale scale) {
            ascScale = scale;
        }
    }

    public abstract static class Progress {

        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onFinish(int error);

        public abstract void onCrash();

        public void start() throws RequestException {
            if (!DeviceService.isLoggedIn()) {
                throw new RequestException();
            }
            try {
                doPrint(new Printer());
            } catch (Exception e) {
                onCrash();
                return;
            }
            onFinish(ERROR_NONE);
        }
    }

    private Format format = new Format();
    private int gray;
    private boolean autoTrunc = true;

    private Printer() {
    }

    /**
     * The format, gray level and truncation set here are stored but never change what lands in
     * PRINTED, whereas the Landi printer applies them to the printout.
     */
    public void setFormat(Format format) {
        this.format = format;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public void setAutoTrunc(boolean autoTrunc) {
        this.autoTrunc = autoTrunc;
    }

    public void printText(String text) {
        PRINTED.add(text);
    }

    public void printMid(String text) {
        PRINTED.add(text);
    }

    public void feedLine(int lines) {
        PRINTED.add(new String(new char[lines]).replace('\0', '\n'));
    }
}
