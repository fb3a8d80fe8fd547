/*
 * Holds one reward_users entry: a nick, an avatar, and cash as a string, so any sum needs parsing.
 * Despite the plural name, reward_users is a single object, not a list.
 */
package com.valrira.psmt.bean;

public class LotteryResultBean {
    private RewardUsersBean reward_users;

    public RewardUsersBean getReward_users() {
        return reward_users;
    }

    public static class RewardUsersBean {
        private String nick;
        private String avatar;
        private String cash;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCash() {
            return cash;
        }
    }
}
