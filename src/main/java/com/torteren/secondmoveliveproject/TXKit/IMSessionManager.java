package com.torteren.secondmoveliveproject.TXKit;

/** The IM session's local settings: its login token, whether it logs in by itself, and the avatar IM shows. */
public class IMSessionManager {
    private static final IMSessionManager INSTANCE = new IMSessionManager();
    private String token;
    private boolean autoLogin;
    private String avatar;

    public static IMSessionManager getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
