/*
 * Describes one sign-in slot: a time label, its credit amount as a string, a status string, a
 * signed-in flag and an optional start and end value. Instances are built through one of the two
 * constructors, and the flag and status are held separately, so callers must keep them in step.
 */
package com.cyvetia.happycall.model.bean;

public class SignInBean {
    private String time;
    //签到积分
    private String credits;
    /**
     * Neither constructor sets this flag, so it starts false until setSignIn is called, whatever
     * signStatus says.
     */
    private boolean isSignIn;
    private String signStatus;

    private int startTime;
    private int endTime;
    /**
     * The three-argument form leaves startTime and endTime at 0, so callers cannot tell an unset
     * window from one that really starts and ends at 0.
     */
    public SignInBean(String time, String credits, String signStatus) {
        this.time = time;
        this.credits = credits;
        this.signStatus = signStatus;
    }

    public SignInBean(String time, String credits, String signStatus, int startTime, int endTime) {
        this.time = time;
        this.credits = credits;
        this.signStatus = signStatus;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    /**
     * Reads only the boolean flag; signStatus is not consulted.
     */
    public boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // startTime and endTime are not printed, so slots that differ only in their window look
        // identical in this output.
        return "SignInBean{" +
                "time='" + time + '\'' +
                ", credits='" + credits + '\'' +
                ", isSignIn=" + isSignIn +
                ", signStatus='" + signStatus + '\'' +
                '}';
    }
}
