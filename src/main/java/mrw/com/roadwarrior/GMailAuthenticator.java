/*
 * Supplies javax.mail with the fixed username and password given at construction whenever a mail
 * session asks for authentication.
 */
package mrw.com.roadwarrior;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class  GMailAuthenticator extends Authenticator
{
   String user;
   String pw;
   public GMailAuthenticator (String username, String password)
   {
      super();
      this.user = username;
      this.pw = password;
   }
   public PasswordAuthentication getPasswordAuthentication()
   {
      return new PasswordAuthentication(user, pw);
   }
}
