package mrw.com.roadwarrior;

/**
 * Has no fields, so any instance behaves the same.
 */
public class PDFCreator {
	
	/**
	 * Placeholder; currently generates nothing.
	 * @param targetPDF
	 */
	public void create(String targetPDF){
	}
}
