package app.twofactor;

import java.io.Serializable;
import java.util.Date;

/**
 * The cached app password, with the time it was set and the time it expires.
 */
public class PasswordCacheEntry implements Serializable
{
	private String password;
	private Date created;
	private Date expires;

	public PasswordCacheEntry()
	{
		this(null, 0, new Date());
	}

	/**
	 * @param password the hashed app password
	 * @param durationMinutes how long the cache is valid
	 * @param created when the cache was set
	 */
	public PasswordCacheEntry(String password, int durationMinutes, Date created)
	{
		this.password = password;
		this.created = created;
		this.expires = new Date(created.getTime() + durationMinutes * 60000L);
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public Date getCreated()
	{
		return created;
	}

	public Date getExpires()
	{
		return expires;
	}
}
