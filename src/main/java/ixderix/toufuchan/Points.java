/*
 * Keeps three scores that plusPoint and mainasu select by index 0, 1 or 2 (aizyou, manpuku,
 * seiketu); plusPoint caps them at 200 and mainasu floors them at 0. setSt writes each into its
 * TextView as a label plus a star rating from getA, getB and getC. Any other index leaves every
 * score unchanged.
 */
package ixderix.toufuchan;

import android.util.Log;
import android.widget.TextView;

public class Points {
    int aizyou;
    int manpuku;
    int seiketu;

    public Points(int aizyou, int manpuku, int seiketu) {
        this.aizyou = aizyou;
        this.manpuku = manpuku;
        this.seiketu = seiketu;
    }

    /**
     * Adds plus to the chosen score and caps it at 200; e.g. manpuku 190 plus 30 gives 200. Only
     * the upper bound is checked here.
     */
    void plusPoint(int point, int plus) {
        switch (point) {
            case 0:
                this.aizyou += plus;
                if (this.aizyou > 200) {
                    this.aizyou = 200;
                }
                break;
            case 1:
                this.manpuku += plus;
                if (this.manpuku > 200) {
                    this.manpuku = 200;
                }
                break;
            case 2:
                this.seiketu += plus;
                if (this.seiketu > 200) {
                    this.seiketu = 200;
                }
                break;
        }
    }

    /**
     * Returns the same five-star string whatever the scores are.
     */
    String putText() {
        return "☆☆☆☆☆";
    }

    /**
     * Each label is followed by the rating string for its score, which is empty when that score is
     * 0.
     */
    public void setSt(TextView tvAizyou, TextView tvManpuku, TextView tvSeiketu) {
        tvAizyou.setText("アイジョウド:" + getA());
        tvManpuku.setText("マンプクド:" + getB());
        tvSeiketu.setText("セイケツド:" + getC());
    }

    /**
     * Maps aizyou to a rating: 0 gives an empty string, then one more star per band of 20 up to
     * four below 80, five stars from 80 to 199, and MAX at 200 or more. E.g. 45 gives three stars;
     * a negative value lands in the first band and shows one star.
     */
    private String getA() {
        String point = null;
        if (this.aizyou == 0) {
            point = "";
        } else if (this.aizyou < 20) {
            point = "☆";
        } else if (this.aizyou < 40) {
            point = "☆☆";
        } else if (this.aizyou < 60) {
            point = "☆☆☆";
        } else if (this.aizyou < 80) {
            point = "☆☆☆☆";
        } else if (this.aizyou < 200) {
            point = "☆☆☆☆☆";
        } else if (this.aizyou >= 200) {
            point = "MAX";
        }
        return point;
    }

    /**
     * Same bands as getA, applied to manpuku.
     */
    private String getB() {
        String point = null;
        if (this.manpuku == 0) {
            point = "";
        } else if (this.manpuku < 20) {
            point = "☆";
        } else if (this.manpuku < 40) {
            point = "☆☆";
        } else if (this.manpuku < 60) {
            point = "☆☆☆";
        } else if (this.manpuku < 80) {
            point = "☆☆☆☆";
        } else if (this.manpuku < 200) {
            point = "☆☆☆☆☆";
        } else if (this.manpuku >= 200) {
            point = "MAX";
        }
        return point;
    }

    /**
     * Same bands as getA, applied to seiketu.
     */
    private String getC() {
        String point = null;
        if (this.seiketu == 0) {
            point = "";
        } else if (this.seiketu < 20) {
            point = "☆";
        } else if (this.seiketu < 40) {
            point = "☆☆";
        } else if (this.seiketu < 60) {
            point = "☆☆☆";
        } else if (this.seiketu < 80) {
            point = "☆☆☆☆";
        } else if (this.seiketu < 200) {
            point = "☆☆☆☆☆";
        } else if (this.seiketu >= 200) {
            point = "MAX";
        }
        return point;
    }

    /**
     * Subtracts minus from the chosen score and floors it at 0; e.g. seiketu 15 minus 20 gives 0.
     * Case 0 also logs aizyou before the subtraction.
     */
    public void mainasu(int num, int minus) {
        switch (num) {
            case 0:
                Log.e("kita", "kita" + this.aizyou);
                this.aizyou -= minus;
                if (this.aizyou <= 0) {
                    this.aizyou = 0;
                }
                break;
            case 1:
                this.manpuku -= minus;
                if (this.manpuku <= 0) {
                    this.manpuku = 0;
                }
                break;
            case 2:
                this.seiketu -= minus;
                if (this.seiketu <= 0) {
                    this.seiketu = 0;
                }
                break;
        }
    }
}
