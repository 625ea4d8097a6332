package com.quavifen.qiaoke.bean;

/**
 * Holds one invite record: id, avatar, nickname, creation time and reward amount, all as text
 * exactly as received.
 */
public class InviteDetail {
    private String id;
    private String avatar;
    private String nickname;
    private String createtime;
    /**
     * Reward amount as text; parse it before adding several records together.
     */
    private String reward_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }
}
