/*
 * Event object holding one token string, set once at construction.
 */
package cn.beldaria.familytree.ui.event;

public class AuthenticationEvent {
    private String token;

    public AuthenticationEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

}
