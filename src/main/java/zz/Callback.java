/*
 * Declares an interface with two no-argument methods that report an outcome without passing data.
 */
package zz;

public interface Callback {
	/**
	 * It takes no arguments and returns nothing.
	 */
	public void onSuccess();
	/**
	 * No error detail is passed to it.
	 */
	public void onFailure();
}
