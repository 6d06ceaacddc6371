/*
 * Starts the server and posts a JSON contact form to /email, checking the status before and after
 * a local GreenMail server runs and inspecting the delivered message.
 */
package main;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import org.junit.Test;

public class ResourceTest {
    @Test
    public void sendsEmail() throws Exception {
        Main.main(null);
        var email = ClientBuilder.newClient().target("http://localhost:8080/email").request();
        String form = "{\"from\":\"ann@mail.example\",\"body\":\"Hello\"}";
        // No mail server is listening yet, so sending fails with 500.
        assertEquals(500, email.post(Entity.json(form)).getStatus());
        // Once this SMTPS server on port 465 accepts the user, the same form returns 202.
        GreenMail mail = new GreenMail(new ServerSetup(465, "127.0.0.1", "smtps"));
        mail.setUser("cv@mail.example", "secret");
        mail.start();
        assertEquals(202, email.post(Entity.json(form)).getStatus());
        var sent = mail.getReceivedMessages();
        assertEquals(1, sent.length);
        // The subject carries the form's from address.
        assertEquals("Contact CV de ann@mail.example", sent[0].getSubject());
        assertEquals("owner@mail.example", sent[0].getAllRecipients()[0].toString());
        assertEquals("Hello", GreenMailUtil.getBody(sent[0]));
        // A form without from still gets 500 while mail is running.
        assertEquals(500, email.post(Entity.json("{\"body\":\"Hello\"}")).getStatus());
    }
}
