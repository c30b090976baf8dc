/*
 * Keeps one golfer's avatar, name, stroke counts and score card image, implements Serializable,
 * and builds a par summary from the expected and actual stroke counts.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;

import java.io.Serializable;

public class Golfer implements Serializable {

    private String userAvatar;

    private String userName;

    // 预计杆数
    private int par;

    // 当前实际杆数
    private int total;

    // 记分卡
    private String scoreCardImg;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getScoreCardImg() {
        return scoreCardImg;
    }

    public void setScoreCardImg(String scoreCardImg) {
        this.scoreCardImg = scoreCardImg;
    }

    /**
     * The result is the par followed by the difference in parentheses. Par 72 with total 75 gives
     * 72(+3) and total 70 gives 72(-2). An equal total shows the app's s_par string, fetched
     * through the application context, inside the parentheses.
     */
    public String getParInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(par);
        sb.append("(");
        if (total > par) {
            sb.append("+").append(total - par);
        } else if (total == par ){
            sb.append(ZeppApplication.getAppContext().getString(R.string.s_par));
        }else {
            sb.append("-").append(par - total);
        }
        sb.append(")");
        return sb.toString();
    }
}
