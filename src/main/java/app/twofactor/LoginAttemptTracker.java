package app.twofactor;

import java.io.Serializable;

/**
 * Counts wrong passwords in a row. The fifth one locks login for 20 minutes, after which counting
 * starts again from zero.
 */
public class LoginAttemptTracker implements Serializable
{
	private static final long LOCKOUT_MILLIS = 20 * 60000L;
	private int attempts;
	private long lockedUntil;

	public int getAttempts()
	{
		return attempts;
	}

	public void setAttempts(int attempts)
	{
		this.attempts = attempts;
	}

	/**
	 * @return the number of wrong passwords allowed before one more locks login
	 */
	public int getMaxAttempts()
	{
		return 4;
	}

	public boolean canLogin()
	{
		return System.currentTimeMillis() >= lockedUntil;
	}

	public void startLockout()
	{
		lockedUntil = System.currentTimeMillis() + LOCKOUT_MILLIS;
		attempts = 0;
	}

	/**
	 * @return the whole minutes left of the lock, rounded up
	 */
	public int getMinutesLeft()
	{
		return (int) ((lockedUntil - System.currentTimeMillis() + 59999) / 60000);
	}
}
