/*
 * Exposes a POST endpoint that relays a JSON form with "from" and "body" fields as an email, sent
 * through a Gmail account whose credentials come from the shared Configurer instance. The handler
 * passes the fields to a private sender, which opens a connection for each request, builds and
 * sends the message, then disconnects; any failure becomes a 500 response carrying the exception
 * text.
 */
package main;

import com.googlecode.gmail4j.EmailAddress;
import com.googlecode.gmail4j.GmailMessage;
import com.googlecode.gmail4j.javamail.ImapGmailClient;
import com.googlecode.gmail4j.javamail.ImapGmailConnection;
import com.googlecode.gmail4j.javamail.ImapGmailLabel;
import com.googlecode.gmail4j.javamail.JavaMailGmailMessage;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

import org.json.simple.JSONObject;

@Path ("/email")
public class Resource {
    private Configurer conf = Configurer.getInstance();
    
	@POST
	public Response SendEmail(JSONObject form) {
		try
        {
			// A missing "from" or "body" key makes toString throw, which is caught below and
			// returned as a 500.
			SendMessage(form.get("from").toString(), form.get("body").toString());
        }
        catch(Exception e)
        {
        	 return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.toString()).build();
        }
    	return Response.status(Response.Status.ACCEPTED).entity("ok").build();
	}
	private void SendMessage(String from, String body)
	{
		   ImapGmailClient client = new ImapGmailClient(ImapGmailLabel.SENT_MAIL);
	       //Create the connection to your Gmail account
	       ImapGmailConnection connection = new ImapGmailConnection();
	       try {
	           //Login to Gmail
	           connection.setLoginCredentials( conf.getGmailCredentials());
	           client.setConnection(connection);
	           //Create a new JavaMail-backed message
	           GmailMessage msg = new JavaMailGmailMessage();
	           // Collapses each run of CR/LF into one space so the sender value cannot split the
	           // subject line, e.g. "a\r\nb" becomes "a b".
	           msg.setSubject("Contact CV de " + from.replaceAll("[\\r\\n]+", " "));
	           msg.setContentText(body);
	           msg.addTo( new EmailAddress( "owner@mail.example"));
	           msg.setFrom(new EmailAddress(from));
	           client.send(msg); 
	       } catch (Exception e) {
	           System.out.println(e + "Caught exception: " + e.getMessage());
	           // Rethrown after logging so SendEmail turns it into an error response.
	           throw e;
	       }finally{
	           //Always disconnect from Gmail
	           connection.disconnect();
	       }
	}
}
