/*
 * Plain holder for one user's name, email, id, timestamp and upgrade flag, with public fields plus
 * accessors, read by CrashReportManager.uploadUserInfoData.
 */
package crash;

/**
 * 用户信息
 */
public class UserRecord {
    public String userName;
    public String userEmail;
    public String userId;
    public long timestamp;
    /**
     * Picks the value 1 (true) or 2 (false) that uploadUserInfoData writes to t_2.b.c before
     * sending this user.
     */
    public boolean upgraded;
    public String getUserEmail() {
        return  userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isUpgraded() {
        return upgraded;
    }

    public String getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setUpgraded(boolean upgraded){
        this.upgraded = upgraded;
    }


}
