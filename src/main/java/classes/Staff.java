/*
 * Holds a staff member's last name, role and name in private fields.
 */
package classes;

import org.apache.log4j.Logger;

public class Staff {

	private static final Logger log = Logger.getLogger(Staff.class);
	
	private String lastName;
	private String role;
	private String name;

}
