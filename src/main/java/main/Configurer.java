/*
 * Builds one shared instance that loads the config bundle once and turns its Gmail username and
 * password into credentials on each call.
 */
package main;

import com.googlecode.gmail4j.auth.Credentials;

import java.util.ResourceBundle;

public class Configurer {
    private static final Configurer instance = new Configurer();
    /**
     * getBundle runs during static setup, so a missing config bundle makes the class fail to
     * initialize.
     */
    private final ResourceBundle config = ResourceBundle.getBundle("config");

    public static Configurer getInstance() {
        return instance;
    }

    public Credentials getGmailCredentials() {
        return new Credentials(config.getString("gmail.username"), config.getString("gmail.password").toCharArray());
    }
}
