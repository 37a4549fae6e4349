package app.util;

/**
 * Status of a resource.
 */
public enum Status {

	/**
	 * Every Resource carries exactly one of these states.
	 */
	SUCCESS,
	ERROR,
	LOADING
}
