/*
 * Holds one checklist step's text fields plus its offered and selected item lists, and prints them
 * all as text.
 */
package classes;

import java.util.List;

public class CheckList {
	private String SubQuestion;
	private String ClickNext;
	private List<String> CheckList;
	private String Title;
	private String StepName;
	private String Question;
	private List<String> SelectedList; 
	
    @Override
	public String toString() {
		// Fields that are null print as null, and each list uses its own toString, e.g. [a, b].
		return "Title: " + Title + "\n" +
			   "StepName: " + StepName + "\n" +
			   "SubQuestion: " + SubQuestion + "\n" +
			   "Question: " + Question + "\n" +
			   "CheckList: " + CheckList + "\n" +
			   "SelectedList: " + SelectedList + "\n" +
			   "ClickNext: " + ClickNext + "\n";
	}
}
