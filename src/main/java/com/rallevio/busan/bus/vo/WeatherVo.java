/*
 * Weather reading for one date and time slot, filled category by category through setValue and
 * then turned into display strings and a drawable choice. The no-argument constructor marks an
 * empty reading with isEmpty, while the other stores the slot strings that isDay later parses.
 * Precipitation state takes priority over sky state when picking the icon, and both the icon and
 * the rain text read pty.
 */
package com.rallevio.busan.bus.vo;

import android.util.Log;

import com.rallevio.busan.bus.R;

public class WeatherVo {
    public String date;
    public String time;

    public boolean isEmpty;

    // 강수
    public double pcp;
    // 적설
    public double sno;
    // 하늘상태
    public double sky;
    // 온도
    public double tmp;
    // 습도
    public double reh;
    // 강수상태
    public double pty;
    // 풍향
    public double vec;
    // 풍속
    public double wsd;

    public WeatherVo(String date, String time) {
        this.date = date;
        this.time = time;
        this.isEmpty = false;
    }

    public WeatherVo() {
        this.isEmpty = true;
    }

    /**
     * Two category codes feed tmp and two feed pcp, so when both arrive the later call wins;
     * unknown categories are ignored and the fields stay at 0.
     */
    public void setValue(String category, double value) {
        // 기온
        if ("TMP".equals(category) || "T1H".equals(category)) {
            this.tmp = value;
        }
        // 강수량
        else if ("PCP".equals(category) || "RN1".equals(category)) {
            this.pcp = value;
        }
        // 적설
        else if ("SNO".equals(category)) {
            this.sno = value;
        }
        // 하늘상태
        else if ("SKY".equals(category)) {
            this.sky = value;
        }
        // 습도
        else if ("REH".equals(category)) {
            this.reh = value;
        }
        // 강수상태
        else if ("PTY".equals(category)) {
            this.pty = value;
        }
        // 풍향
        else if ("VEC".equals(category)) {
            this.vec = value;
        }
        // 풍속
        else if ("WSD".equals(category)) {
            this.wsd = value;
        }
    }

    /**
     * Checks pty before sky, so any listed pty value overrides the sky state; only the sky 3 icon
     * and the fallback sunny icon differ between day and night. Example: pty 0 and sky 4 gives
     * cloudy_high at any hour.
     */
    public int getWeatherIconRes() {
        if (pty == 1 || pty == 5) {
            return R.drawable.rainny;
        } else if (pty == 2 || pty == 6) {
            return R.drawable.rainny_snowy;
        } else if (pty == 3 || pty == 7) {
            return R.drawable.snowy;
        } else if (pty == 4) {
            return R.drawable.rainny2;
        } else if (sky == 3) {
            return isDay() ? R.drawable.cloudy_low : R.drawable.cloudy_low_night;
        } else if (sky == 4) {
            return R.drawable.cloudy_high;
        }

        return isDay() ? R.drawable.sunny : R.drawable.sunny_night;
    }

    /**
     * Parses time as a number such as 1930 and takes characters 4 and 5 of date as the month, then
     * compares against that month's fixed sunrise and sunset, inclusive at both ends. Example:
     * month "07" and time "1930" gives bounds 500 to 2000, so day; time "2030" is night. An
     * unknown month sets both bounds to 0, so only time 0 counts as day, and a parse failure,
     * short date or null field returns true.
     */
    private boolean isDay() {
        int nTime;
        int sunSetTime;
        int sunRiseTime;

        try {
            nTime = Integer.parseInt(time);

            String month = date.substring(4, 6);
            Log.d("CAST", time + ", " + month + ", " + nTime);

            if ("01".equals(month) || "02".equals(month)) {
                sunSetTime = 1800;
                sunRiseTime = 700;
            } else if ("03".equals(month)) {
                sunSetTime = 1900;
                sunRiseTime = 700;
            } else if ("04".equals(month)) {
                sunSetTime = 1900;
                sunRiseTime = 600;
            } else if ("05".equals(month)) {
                sunSetTime = 2000;
                sunRiseTime = 600;
            } else if ("06".equals(month) || "07".equals(month) || "08".equals(month)) {
                sunSetTime = 2000;
                sunRiseTime = 500;
            } else if ("09".equals(month)) {
                sunSetTime = 1900;
                sunRiseTime = 600;
            } else if ("10".equals(month)) {
                sunSetTime = 1800;
                sunRiseTime = 600;
            } else if ("11".equals(month)) {
                sunSetTime = 1700;
                sunRiseTime = 700;
            } else if ("12".equals(month)) {
                sunSetTime = 1700;
                sunRiseTime = 800;
            } else {
                sunSetTime = 0;
                sunRiseTime = 0;
            }
        } catch (Exception e) {
            return true;
        }

        return nTime >= sunRiseTime && nTime <= sunSetTime;
    }

    /**
     * Rounds half up, so 23.5 gives "24℃" and -0.5 gives "0℃".
     */
    public String getTmp() {
        return ((int)Math.round(tmp)) + "℃";
    }

    public int getTmpValue() {
        return ((int)Math.round(tmp));
    }

    /**
     * Example: pcp 0.3 with pty 1 rounds to 0 and returns "~1㎜"; pcp 0.3 with pty 0 returns "0㎜".
     */
    public String getPcp() {
        int rain = (int)Math.round(pcp);
        if ((pty == 1 || pty == 2 || pty == 5) && rain == 0) {
            // 비가 안오고 있지만, 강수상태가 비가 있는 경우
            return "~1㎜";
        }

        return rain + "㎜";
    }

    public String getSno() {
        return ((int)Math.round(sno)) + "㎝";
    }

    public String getReh() {
        return ((int)Math.round(reh)) + "%";
    }

    public double getVec() {
        return vec;
    }

    /**
     * Not rounded, unlike the other getters: wsd 3.2 gives "3.2㎧".
     */
    public String getWsd() {
        return wsd + "㎧";
    }
}
