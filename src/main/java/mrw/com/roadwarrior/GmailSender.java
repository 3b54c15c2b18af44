package mrw.com.roadwarrior;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text e-mail through an SMTP server, logged in as the company e-mail account.
 * The server is Gmail's unless the system properties mail.smtp.host, mail.smtp.port and
 * mail.smtp.starttls.enable name another one.
 */
public class GmailSender {

	private final Session session;

	public GmailSender(String user, String password) {
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
		props.put("mail.smtp.starttls.enable", System.getProperty("mail.smtp.starttls.enable", "true"));
		props.put("mail.smtp.auth", "true");
		session = Session.getInstance(props, new GMailAuthenticator(user, password));
	}

	/**
	 * @param recipients one address or several separated by commas
	 * @return "E-Mail Successfully Send", or the reason the mail was not sent
	 */
	public synchronized String sendMail(String subject, String body, String sender, String recipients) {
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(sender));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
			message.setSubject(subject);
			message.setText(body);
			Transport.send(message);
			return "E-Mail Successfully Send";
		} catch (Exception e) {
			Utility.l("e", "=== GmailSender.sendMail(): e=" + e);
			return "E-Mail Not Sent: " + e.getMessage();
		}
	}
}
