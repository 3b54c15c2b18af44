/*
 * Declares a package-private class that has no members.
 */
package mrw.com.roadwarrior;

class HTMLConverter {

}
