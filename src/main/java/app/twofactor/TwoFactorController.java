package app.twofactor;

import app.statemachine.FormStateMachine;

import com.codename1.l.ah;
import com.codename1.l.ai;
import com.codename1.l.h_2;
import com.codename1.l.j.e;
import com.codename1.l.j_2;
import com.codename1.l.l;
import com.codename1.l.m;
import com.codename1.l.o;
import com.codename1.l.p;
import com.codename1.l.q;
import com.codename1.l.u;
import com.codename1.l.v;

import crypto.api.CryptoConstants;
import crypto.api.CryptoUtil;
import crypto.api.SeededRandom;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Controller class
 */
public class TwoFactorController extends FormStateMachine implements CryptoConstants
{
	private boolean debugMode;
	private String platform;
	private String version;
   private String currentUser;
	private String currentUserValue;
	private String password;
   private String responseCode;
	private String year;
	private int failedAttempts;
	private int cacheDurationMinutes;
	private int maxInputLength;
   private int maxUsers;
   private boolean userSelected;
   private Hashtable userSecrets;			// username -> userSecret
	private Hashtable userIVs;           // username -> salt (IV)
   private q form;
   private CryptoUtil cipher;
	private static SeededRandom randomSource;
   private o titleFont;
   private o titleFontLarge;

   private p settingsIcon;
   private p settingsIconPressed;
   private p homeIcon;
   private p homeIconPressed;
   private p backIcon;
   private p backIconPressed;

	/**
	 * Creates the controller.
	 * 
	 * @param resPath The path of the controller's resources 
	 */
	public TwoFactorController(String resPath) 
	{
		super(resPath);
	}

	/**
	 * Controller initialization.
	 * 
	 * Setup Resources		
	 */ 
   @Override
   protected void onResourcesLoaded(e resources) 
   {
		debugMode = false;

		// Initialize and set variables
	  	version = "1.3";
		year = "2016";
      currentUser = null;
		currentUserValue = null;
      password = null;
      responseCode = "";
      userSecrets = null;
		userIVs = null;
      userSelected = false;
      failedAttempts = 0;
		cacheDurationMinutes = 0;
		maxInputLength = 256;
      maxUsers = 10;
		form = null;

		ai.E(true);

		// Get device platform type
		switch(m.c().V())
		{
			case "ios":
				platform = "ios";
				break;
			case "and":
				platform = "and";
				break;
			case "win":
				platform = "win";
				break;
			case "rim":
				platform = "rim";
				break;
			case "me":
				platform = "me";
				break;
			default:
				platform = "null";
				break;
		}

		// Set the titles commands
		//Layout for the different platforms
		// The custom font is not used on Windows
		if(platform.compareTo("win") != 0)
		{
			// Derive sized versions of the font
			titleFont = o.a("Nasalization", "nasaliza.ttf").a(m.c().a(p.b()), 0);
			titleFontLarge = o.a("Nasalization", "nasaliza.ttf").a(m.c().a(p.b() + 1), 0);
		}
		else
		{
			titleFont = null;
			titleFontLarge = null;
		}
		// The icon font is not used on Windows
		if(platform.compareTo("win") != 0)
		{
			homeIcon = p.a((char) 0xe879, "TitleCommand", p.b() + 1);
			homeIconPressed = p.a((char)0xe879, "TitleCommand", p.b());
			settingsIcon = p.a((char) 0xe8b8, "TitleCommand", p.b() + 1);
			settingsIconPressed = p.a((char) 0xe8b8, "TitleCommand", p.b());
			backIcon = p.a((char) 0xe5cb, "TitleCommand", p.b() + 2);
			backIconPressed = p.a((char)0xe5cb, "TitleCommand", p.b() + 1);
		}
		else
		{
			homeIcon = null;
			homeIconPressed = null;
			settingsIcon = null;
			settingsIconPressed = null;
			backIcon = null;
			backIconPressed = null;
		}

		// Set-up the CryptoUtil and Prng
		cipher = new CryptoUtil();
		// Allocate the random source.
		randomSource = new SeededRandom();

	}

   /**
	 * Navigation handler, navigation is never allowed.
	 */
	@Override
   protected boolean canNavigate(String targetForm)
   {
      return false;
   }

	private boolean checkPassword(String pwAttempt)
   {
      boolean correctPassword;
      String encrypted;
      String decrypted;
      String ivCheck;
      String secret;
      String user;
      Hashtable tmpVault;
      Hashtable tmpIVs;
      Enumeration value;
      Enumeration key;
		Enumeration ivValue;

		// Load users
		tmpVault = (Hashtable) com.codename1.f.q.a().f("hashtable");
		tmpIVs = (Hashtable) com.codename1.f.q.a().f("hashtableIV");

		if(tmpVault == null)
		{
			tmpVault = new Hashtable();
		}
		if(tmpIVs == null)
		{
			tmpIVs = new Hashtable();
		}

      // Check if the password is correct
		encrypted = tmpVault.elements().nextElement().toString();
		ivCheck = tmpIVs.elements().nextElement().toString();
		decrypted = cipher.decryptString(randomSource, encrypted, ivCheck, pwAttempt);

      if(decrypted.substring(0,3).equals("###"))
      {
         // Store the password in memory
         password = pwAttempt;

         correctPassword = true;

         value = tmpVault.elements();
			ivValue = tmpIVs.elements();
         key = tmpIVs.keys();

			// Allocate the in-memory user map
			if(userSecrets == null)
         {
            userSecrets = new Hashtable();
         }
			if(userIVs == null)
			{
				userIVs = new Hashtable();
			}

			// Loop through and get the secret for each user
			// in the user table using the same password
         while(key.hasMoreElements())
         {
				// Get the encrypted user
				user = key.nextElement().toString();

				// Get the IV for this user
				ivCheck = ivValue.nextElement().toString();

				// Decrypt the username
				user = cipher.decryptString(randomSource, user, ivCheck, pwAttempt);

            // Get the encrypted secret
            encrypted = value.nextElement().toString();
            // Decrypt the secret
            decrypted = cipher.decryptString(randomSource, encrypted, ivCheck, pwAttempt);
            // Store only the secret without the ###
            secret = decrypted.substring(3, decrypted.length());
            // Add the secret for this user
            userSecrets.put(user, secret);
				// Store the IV for messing around with the users
				userIVs.put(user,  ivCheck);
         }
      }
      else
      {
         correctPassword = false;
      }

      return(correctPassword);
	}

   private boolean autoSelectUser()
   {
      Enumeration keys;
      boolean success;

      // Make sure there is only one user
      if(userSecrets.size() == 1)
      {
         // Get the users values
         keys = userSecrets.keys();
         currentUser = keys.nextElement().toString();
         currentUserValue = userSecrets.get(currentUser).toString();
         userSelected = true;
         success = true;
      }
      else
      {
         success = false;
      }

      return success;
   }

   private u createLabel(String title)
   {
      u label = new u(title);

		if(titleFontLarge != null)
		{
      	label.aM().a(titleFontLarge);
		}
      label.aM().g(32768, true);

      return label;
   }

   private ai createScreen(q form, String screen)
   {
		ai toolbar = null;

      if(screen.compareTo("login") == 0)
      {
         toolbar = buildScreen(form, "Two Factor Login", true, true,   false, false, null,   false);
      }
      else if(screen.compareTo("main") == 0)
      {
         toolbar = buildScreen(form, "Two Factor Login", true, true,   true,  false,  null,   true);
      }
      else if(screen.compareTo("settings") == 0)
      {
         toolbar = buildScreen(form, "Settings",         true, false,  false, true, "Main",   true);
      }
		return toolbar;
   }

   private ai createScreenWithBack(q form, String title, String target)
   {
		ai toolbar;

		if(userSelected == true)
		{
			// User is logged in
			toolbar = buildScreen(form, title, false, false, false, true, target, true);
		}
		else
		{
			// User is logged out, NO back button
			toolbar = buildScreen(form, title, true, true, false, false, null, true);
		}

      return toolbar;
   }

   private ai buildScreen(q form, String title, boolean exit, boolean exitFirst, boolean settings, boolean back, String target, boolean updateCache)
   {
		ai toolbar;
      h_2 exitButton;
      h_2 backButton = null;
      h_2 settingsButton;
      u titleLabel;

		if(updateCache)
		{
			extendPasswordCacheIfEnabled();
		}

      if(exit)
      {
         exitButton = createExitButton("Exit");
      }
      else
      {
         exitButton = null;
      }
      if(settings)
      {
         settingsButton = new h_2("Settings")
         {
            public void a(com.codename1.l.b.a_2 evt)
            {
               showForm("Settings", null);
            }
         };
      }
      else
      {
         settingsButton = null;
      }
      if(back)
      {
         backButton = createBackButton(target);
      }
      titleLabel = createLabel(title);
		// Windows layout
      if(platform.compareTo("win") == 0)
		{
         // Set the title (not default)
         form.b(title);
         // Add the exit button
         if(exit)
         {
            form.f(exitButton);
         }
			// Add the back button
			else if(back)
			{
            form.d(backButton);
			}
			// Add the "setting" button
			if(settings)
			{
				form.f(settingsButton);
			}
			// No toolbar on Windows
			toolbar = null;
		}
		// Non-windows layout
		else
		{
			// Create the toolbar
			toolbar = new ai();
			form.a(toolbar);
			toolbar.F(true);
			toolbar.w(titleLabel);
         ai.D(true);

         // Create "exit" button
         if(exit)
         {
            exitButton.a("");
            exitButton.a(homeIcon);
            exitButton.c(homeIconPressed);
            if(exitFirst)
            {
               toolbar.c(exitButton);
            }
            else
            {
               toolbar.b(exitButton);
            }
         }
         // Add "Settings"
			if(settings)
			{
            settingsButton.a("");
            settingsButton.a(settingsIcon);
         	settingsButton.c(settingsIconPressed);
				toolbar.b(settingsButton);
			}
			// Add the back button
         if(back)
    		{
				toolbar.a(backButton, ai.a_2.AS_REGULAR_COMMAND);
    		}
		}

		return toolbar;
   }

	private h_2 createBackButton(String target)
   {
      return createNavigationButton(target, " ");
   }

	private h_2 createNavigationButton(final String target, String name)
   {
      // Create the button
      h_2 button = new h_2(name)
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            showForm(target, null).bJ();
         }
      };
      button.a(backIcon);
      button.c(backIconPressed);

      return button;
   }
   
	private h_2 createExitButton(String name)
   {
      return new h_2(name)
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            // We want to reset the app
            resetApp();
         }
      };
   }

	private void extendPasswordCacheIfEnabled()
	{
		// Update the password timer
		if(com.codename1.f.q.a().d("enablePasswordCache"))
		{
			if(debugMode)
			{
				System.out.println("Extend password cache");
			}
			// Password cache is enabled
			setCacheDurationMinutes(cacheDurationMinutes);
		}
	}

	private void setCacheDurationMinutes(int minutesCacheDuration)
	{
		int hoursCacheDuration = minutesCacheDuration / 60;
		minutesCacheDuration = minutesCacheDuration % 60;

		if(debugMode)
		{
			System.out.println("tmpHoursDuration: " + hoursCacheDuration);
			System.out.println("tmpMinutesDuration: " + minutesCacheDuration);
		}

		setCacheDurationHoursMinutes(hoursCacheDuration, minutesCacheDuration);
	}

	private void setCacheDurationHoursMinutes(int hoursCacheDuration, int minutesCacheDuration)
	{
		PasswordCacheEntry entry;

		if((hoursCacheDuration == 0) && (minutesCacheDuration == 0))
		{
			l.a("Error:", "You can't select 0 hours and 0 minutes.", "OK", null);
		}
		else if((minutesCacheDuration < 0) || (minutesCacheDuration > 59))
		{
			l.a("Error:", "You must enter the minutes in the range 0 to 59.", "OK", null);
		}
		else if((hoursCacheDuration < 0) || (hoursCacheDuration > 23))
		{
			l.a("Error:", "You must enter the hours in the range 0 to 23.", "OK", null);
		}
		else
		{
			// The limits are good
			cacheDurationMinutes = (hoursCacheDuration * 60) + minutesCacheDuration;

			if(debugMode)
			{
				System.out.println("passwordCacheDuration: " + cacheDurationMinutes);
			}

			// Create the new password cache and store it
			entry = new PasswordCacheEntry(password, cacheDurationMinutes, new Date());

			// Store the password cache entry
			com.codename1.f.q.a().a("passwordCache", entry);
			// Store the "password cache duration in minutes"
			com.codename1.f.q.a().a("passwordCacheDuration", cacheDurationMinutes);
			if(debugMode)
			{
				System.out.println("passwordCache is set for: " + cacheDurationMinutes);
			}
		}
	}

   /** 
    * Prompt the user to enter their password.
    * 
    * @param form the Login form instance.
    */
   @Override
   protected void onEnterLogin(final q form) 
   {
      this.form = form;
		final ah passwordField = new ah();
      final com.codename1.l.c_2 loginButton = new com.codename1.l.c_2("Login");

		// Allocate the bold font
		o largeBoldFont = o.a(0,1,16);
		// Allocate Labels
		u title = new u("Enter your password");

		com.codename1.l.b.b_2 execute = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            LoginAttemptTracker tracker = new LoginAttemptTracker();

				// Track the number of login attempts we have to login
				// If the tracker exists in memory...load it
				if(com.codename1.f.q.a().d("BlockLogin"))
				{
					tracker = (LoginAttemptTracker) com.codename1.f.q.a().f("BlockLogin");
				}
				// The tracker does not exist...save it to memory
				else
				{
					com.codename1.f.q.a().a("BlockLogin", tracker);
				}

				// Load the number of failed attempts
				failedAttempts = tracker.getAttempts();
				// Check if we can log in or if there was too many attempts
				if(tracker.canLogin() == false)
				{
					l.a("Error", "You've entered the wrong password five times in a row. Please try again in " + tracker.getMinutesLeft() + " minutes.", "Ok", null);
				}
				else
				{
					if(checkPassword(cipher.hashString(passwordField.w())))
					{
						// Clear the password field
						passwordField.b("");
						// Update the tracker...because password is correct...reset to 0
						tracker.setAttempts(0);
						// Save the tracker
						com.codename1.f.q.a().a("BlockLogin", tracker);

						if(autoSelectUser())
						{
							// Only one user, go to the main screen
							showForm("Main", null);
						}
						else
						{
							// Password + users are correct, go to user selection
							showForm( "ChooseUser", null );
						}
					}
					else
					{
						//Wrong Password +1
						failedAttempts++;
						// Update the tracker number
						tracker.setAttempts(failedAttempts);
						// Save the tracker
						com.codename1.f.q.a().a("BlockLogin", tracker);

						// Clear the password field
						passwordField.b("");

						// Check the number of login attempt
						if(tracker.getAttempts() > tracker.getMaxAttempts())
						{
							// Too many attempts, start the lockout timer
							tracker.startLockout();
							// Save the tracker
							com.codename1.f.q.a().a("BlockLogin", tracker);

							l.a("Warning", "You've entered the wrong password five times in a row. You will not be able to login for 20 minutes.", "Ok", null);
						}
						else
						{
							l.a("Error", "Wrong password, please try again!\nAttempt " + tracker.getAttempts() + " of 5", "Ok", null );
						}
					}
            }
			}
		};

		// Make sure the loginButton calls the function to check
		// the entered password
		loginButton.a( execute );
		// If the user uses the keyboard to "hit enter"
		passwordField.i(execute);
      // Add the top "title button"
      createScreen(form, "login" );

		// Set the font and alignment of the Login button
		loginButton.aM().a(largeBoldFont);
		loginButton.aM().b(4);
		title.aM().b(4);

		// Hide the password input field
		passwordField.e(65536);
		// Set max number of characters allowed in field
		passwordField.r(maxInputLength);
		// Set the "empty prompt" note for the text field
		passwordField.d("Enter your password here...");
		// Add elements to the form
		form.p(title);
		form.p( passwordField );
		form.p( loginButton );

		// Set focus to the password field
		passwordField.aR();
	}

	/**
	 * Generates the 9 digit response code for a 9 digit challenge code,
	 * derived from the secret of the current user.
	 *
	 * @param salt 9 digit challenge code
	 * @return The formatted response code or null.
	 */
	private String generateChallengeResponse(String salt)
	{
		int i;
		int iterations;
		boolean isNumeric = true;
		byte[] bitsPBKDF2;
		String tmpHex;
		String tmpHex1;
		String tmpHex2;
		String hexBits;
		String response = null;
	
		// Verify that salt is numeric
		for(i = 0; i < salt.length(); i++)
		{
			isNumeric = Character.isDigit(salt.charAt(i));
			if(isNumeric == false)
			{
				break;
			}
		}
		if(isNumeric == false)
		{
			l.a("Error:", "The challenge code can only contain numbers", "OK", null);
		}
		else if(salt.length() == 0)
		{
			l.a("Error:", "You must enter the 9 digit challenge code", "OK", null);
		}
		else if(salt.length() != 9)
		{
			l.a("Error:", "The challenge code needs to be 9 digits", "OK", null);
		}
		else
		{
			String currentUserSecret = userSecrets.get(currentUser).toString();
			iterations = 393216;
			// Generate the bits for the numeric response
				// Key, nonce, count
			bitsPBKDF2 = cipher.deriveKey(currentUserSecret, salt, iterations);
	
   		// Get the hash to calculate the number from
			// Convert the hash to HEX encoding
			hexBits = cipher.toHex(bitsPBKDF2);
			// The digits taken from the left side
			tmpHex1 = "";
   		// Loop through the HEX digits we just got, grab the first 5 digits off the left side
   		for(i = 0; i < hexBits.length(); i++)
   		{
   			// Check if the digit is a number
   			// ':' follows '9'
   			if(hexBits.charAt(i) < ':')
   			{
   				tmpHex1 = tmpHex1 + hexBits.charAt(i);
   			}
            // Break out if we have 5 digits
            // (0->4 == 5 digits)
            if(tmpHex1.length() > 4)
            {
               break;
            }
         }
         // Loop through the HEX digits we just got, grab the first four digits off the right side
         tmpHex2 = "";
         // Start at the end
         i = hexBits.length() - 1;
         while(i > 0)
         {
            // Check if the digit is a number
            // ':' follows '9'
            if(hexBits.charAt(i) < ':')
            {
               tmpHex2 = tmpHex2 + hexBits.charAt(i);
            }
            // Break out if we have 4 digits
            // (0->3 == 4 digits)
            if(tmpHex2.length() > 3)
            {
               break;
            }
            i--;
         }
         tmpHex = tmpHex1 + tmpHex2;
			response = tmpHex.substring(0, 3) + " " + tmpHex.substring(3, 6) + " " + tmpHex.substring(6, 9);
			// Now null out the string
			cipher.nullString(currentUserSecret.length());
			cipher.nullString(tmpHex1.length());
			cipher.nullString(tmpHex2.length());
   	}
   	return response;
	}

	/**
	 * Defines the starting screen depending
	 * if the app has already been initialized or not
	 */
	@Override
	protected void onLeaveStart(q form)
	{
		PasswordCacheEntry entry = new PasswordCacheEntry();
		String currentPassword;
		Date now;
		Date created;
		Date expires;
		boolean firstRun = true;

		// Debugging -- Enable for debuging
		if(debugMode)
		{
			l.a("devicePlatform", platform, "OK", null);
			l.a("getDisplayWidth", m.c().z() + "", "OK", null);
			if(m.c().ab() == true)
			{
				l.a("Background fetch", "is supported", "OK", null);
			}
			else
			{
				l.a("Background fetch", "is not supported", "OK", null);
			}
		}

		// If there is a stored password cache duration time period
		if(com.codename1.f.q.a().d("passwordCacheDuration"))
		{
			cacheDurationMinutes = (Integer) com.codename1.f.q.a().f("passwordCacheDuration");
			if(debugMode)
			{
				System.out.println("passwordCacheDuration from storage: " + cacheDurationMinutes);
			}
		}
		// If there is a stored password cache
		if(com.codename1.f.q.a().d("passwordCache"))
		{
			firstRun = false;
			// Get the entry from storage
			entry = (PasswordCacheEntry) com.codename1.f.q.a().f("passwordCache");
			// Grab the password
			currentPassword = entry.getPassword();
			// When the cache was set
			created = entry.getCreated();
			// When the cache "expires"
			expires = entry.getExpires();
			// The current time
			now = new Date();
			if(now.getTime() < created.getTime())
			{
				if(debugMode)
				{
					System.out.println("Password cache is messed up, will now delete it from storage.");
				}
				logout();
			}
			//If the current time is less than the time limit of password cache.
			else if(now.getTime() < expires.getTime())
			{
				// check if the password was correct (and to get the users)
				if(checkPassword(currentPassword) == true)
				{
					if(autoSelectUser())
					{
						showForm("Main", null);
					}
					else
					{
						// We have more than one user, showuserlist screen
						showForm("ChooseUser", null);
					}
				}
				else
				{
					l.a("Wrong Password", "Please try again.", "OK", null );
					// Password is wrong
					showForm("Login", null);
				}
			}
			//Cache time has expired
			else
			{
				if(debugMode)
				{
					System.out.println("Password cache has expired, will now delete it from storage.");
				}
				logout();
			}
		}

		// If the password cache entry does not exist in storage
		if(firstRun)
		{
			// App has been initialized
			if(com.codename1.f.q.a().d("Initialized"))
			{
				showForm("Login", null);
			}
			// App is NOT initialized or hashtable does NOT exist
			else
			{
				showForm("CreatePassword", null);
			}
		}
	}

	public void clearSession()
	{ 
      Enumeration key;
      String user;

      // Clear passwords from memory
      // Make sure the user map does not exist
      if(userSecrets != null)
      {
         key = userSecrets.keys();
         // Fill the secrets with 32 blank digits
         while(key.hasMoreElements())
         {
            user = key.nextElement().toString();
            userSecrets.put(user, "################################");
				userIVs.put(user, "################################");
         }
         // Remove the secrets
         userSecrets.clear();
         userSecrets = null;
			// Remove the IVs
			userIVs.clear();
			userIVs = null;
      }

		userSelected = false;
      currentUserValue = "################################";
      currentUser = "################################";
      password = "################################";
   }

   /**
    * Prompt the user to enter the challenge code.
    */
   @Override
	protected void onEnterMain(q form)
	{
		// Get prompt text
      final u challengePrompt = new u("Enter the challenge code");
      final ah challengeField = new ah();
      // Allocate dependent text
      final u counterInfo = new u("9 characters left to enter");
      final com.codename1.l.c_2 generateButton = new com.codename1.l.c_2("Generate Response");
		// Allocate the bold font
		final o largeBoldFont = o.a(0,1,16);
      u spacer = new u(" ");

      com.codename1.l.b.b_2 generateResponse = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            String challengeCode = challengeField.w();
            // Clear the input field
            challengeField.b(null);
            // Generate the response code
            String response = generateChallengeResponse(challengeCode);
            // Only continue with a valid response
            if(response != null)
            {
               extendPasswordCacheIfEnabled();
               responseCode = response;
               showForm("Response", null);
            }
         }
      };
      
      com.codename1.l.b.d keystrokes = new com.codename1.l.b.d()
      {
         public void b(int evtCode, int keyCode)
         {
            showCharsLeftSimple(counterInfo, challengeField, 9);
         }
      };

      // Make sure the button calls the function to generate the response
      generateButton.a(generateResponse);

      // Make the field call generateResponse when enter is pressed
      challengeField.i(generateResponse);
      challengeField.a(keystrokes);

      // Add the top "title button"
      createScreen(form, "main");
	
		// Set max number of characters allowed in field
		challengeField.r(9);
		// Set the "empty prompt" note for the text field                             
		challengeField.d("Enter the challenge code here...");
		// set constraint to number characters only                 
      challengeField.e(2);
		// Centre the challengePrompt
		challengePrompt.aM().b(4);
		// Centre the counterInfo
		counterInfo.aM().b(4);
		// Centre the Generate Response button
		generateButton.aM().b(4);
		// Set the font 
		if(platform.compareTo("win") != 0)
		{
			generateButton.aM().a(largeBoldFont);
		}
		// Add elements to the form                                                  
		form.p(challengePrompt);
		form.p(challengeField);
		form.p(counterInfo);
		form.p(spacer);
      form.p(generateButton);

      // Set focus to the text field
      challengeField.aR();
	}

   /**
    * Prompt the user to enter a string to use as the Seed for the Prng
    * 
    * @param form the form instance.
    */
   @Override
   protected void onEnterStringToSeed(final q form) 
   {
		u title = new u("Please enter 32 random characters");
		// Allocate field
		final ah stringToSeed = new ah();
      com.codename1.l.c_2 nextBtn;
		u lengthText;
      com.codename1.l.b.b_2 nextStep;
      com.codename1.l.b.d counter;

      // Allocate Labels
		lengthText = new u("32 characters left to enter");

		nextBtn = new com.codename1.l.c_2("Next");

      counter = new com.codename1.l.b.d()
      {
         public void b(int evtCode, int keyCode)
         {
            showCharsLeft(nextBtn, lengthText, stringToSeed, 32);
         }
      };

		nextStep = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            String typedWord;

            // Get the word the user typed for the Seed for our PRNG
            typedWord = stringToSeed.w();

            if(typedWord.length() == 32)
            {
   				// Add the new seed
               randomSource.addSeed(typedWord);
   				// Call the function which actually goes to the next state
   				showForm("AccountConfirmationCode", null);
            }
            else
            {
					l.a("Error",
						"You must enter 32 random characters.",
						"Ok",
						null);
            }
         }
      };
      stringToSeed.a(counter);
      nextBtn.a(nextStep);
      // Make sure the keyboard calls the next step
      stringToSeed.i(nextStep);
      // Add the top "title button"
      createScreenWithBack(form, "Add Seed", "Settings");

		// Set max number of characters allowed in field
		stringToSeed.r(32);
		// Set the hint text
		stringToSeed.d("Enter 32 random characters here...");
		// Set the input constraint
		stringToSeed.e(262144);
		title.aM().b(4);
   	lengthText.aM().b(4);
		nextBtn.aM().b(4);
      // Add elements to the form
		form.p(title);
		form.p(stringToSeed);
      form.p(lengthText);
      form.p(nextBtn);

      // Set focus to the new seed field
      stringToSeed.aR();
   }

	// Method used to show the number of chars left to enter
	private void showCharsLeft(com.codename1.l.c_2 nextBtn, u lengthText, ah field, int maxLength)
	{
		int left = maxLength - field.w().length();
		lengthText.b(left + " characters left to enter");
	}

   private void showCharsLeftCount(com.codename1.l.c_2 nextBtn, u lengthText, int length, int maxLength)
   {
      int left = maxLength - length;
      lengthText.b(left + " characters left to enter");
   }

   private void showCharsLeftSimple(u lengthText, ah field, int maxLength)
   {
      int left = maxLength - field.w().length();
      lengthText.b(left + " characters left to enter");
   }

	/**
	 * Initialize the form and prompt the user to enter a new password that is minimum 4 characters. 
	 * The password can be anything, just as long as it is min 4 characters
	 * 
    * @param form the form instance.
	 */
   @Override
	protected void onEnterCreatePassword(final q form) 
	{
		// Allocate Labels										   
		u title = new u("Choose Password");
		u title2 = new u("Confirm new Password");

		final ah loginPw1 = new ah();
		final ah loginPw2 = new ah();
      // Add some text
      com.codename1.d.d passwordNote = new com.codename1.d.d("Please choose a password and it has to be at least 4 characters long.\nThis is only for unlocking the app and doesn't have to be your Quillbox password.");
		// The buttons
		final com.codename1.l.c_2 changePw = new com.codename1.l.c_2("Next");

		final com.codename1.l.c_2 showPasswords = new com.codename1.l.c_2("Show Passwords");

		// Checks the entered passwords
		com.codename1.l.b.b_2 nextAction = new com.codename1.l.b.b_2()
		{
			public void a(com.codename1.l.b.a_2 evt)
			{
				String hashedPW1;
				String hashedPW2;

				// Make sure the password is atleast 4 chars long
				if(loginPw1.w().length() < 4)
				{
					l.a("Error",
						"The password has to be 4 characters long.",
						"Ok",
						null);

					// Clear the password field
					loginPw1.b("");
					loginPw2.b("");
				}
				// If the same text has been entered...
				else
				{
					// Hashed password from the first field
               hashedPW1 = cipher.hashString(loginPw1.w());
					// Hashed password from the second field
               hashedPW2 = cipher.hashString(loginPw2.w());

					if(hashedPW1.compareTo(hashedPW2) == 0)
					{
						if(hashedPW1.length() < 4)
						{
							l.a("Error",
								"The password has to be 4 characters long.",
								"Ok",
								null );

							// Clear the password field
							loginPw1.b("");
							loginPw2.b("");
						}
						else
						{
							// Store the hashed password
							password = hashedPW1;

							showForm("StringToSeed", null);
						}
					}
					else
					{
						l.a("Error",
							"The passwords doesn't match.",
							"Ok",
							null );

						// Clear the password fields
						loginPw1.b("");
						loginPw2.b("");
					}
				}
			}
		};

		com.codename1.l.b.b_2 showPws = new com.codename1.l.b.b_2()
		{
			public void a(com.codename1.l.b.a_2 evt)
			{
				// If password is hidden, show password
				if(loginPw1.q() == 65536)
				{
					loginPw1.e(262144);
					loginPw2.e(262144);
					showPasswords.b("Hide passwords");
				}
				// Passwords are shown, hide them
				else
				{
					loginPw1.e(65536);
					loginPw2.e(65536);
					showPasswords.b("Show passwords");
				}
				// Update input fields								   
				title.aR();
				form.aE();
			}
		};

		// The Next button checks the passwords
		changePw.a(nextAction);
		// Make sure the loginPw2 field allows the keyboard to call the function to check
		// the loginPw1 is the same as loginPw2 
		loginPw2.i(nextAction);
		showPasswords.a(showPws);

		// Hide the password as entered
		loginPw1.e(65536);
		loginPw2.e(65536);
		// Set max number of characters allowed in the fields
		loginPw1.r(maxInputLength);
		loginPw2.r(maxInputLength);

		// Add the top "title button"
      createScreenWithBack(form, "Set Password", "StringToSeed");

		form.p(passwordNote);
		form.p(showPasswords);
		form.p(title);
		form.p(loginPw1);
		form.p(title2);
		form.p(loginPw2);

		form.p(changePw);

	}
   
   @Override 
   protected void onEnterChangePassword(q form) 
   {
      // The text fields
      ah currentPassword;
		ah newPassword;
      ah confirmPassword;
      // The labels
      u currentPasswordLabel;
      u confirmPasswordLabel;
      u newPasswordLabel;
      // The buttons
      com.codename1.l.c_2 nextBtn;
      com.codename1.l.c_2 showPasswords;
      // The functions
      com.codename1.l.b.b_2 nextFunc;
		com.codename1.l.b.b_2 showPasswordsFunc;

      currentPasswordLabel = new u("Current Password:");
      currentPassword = new ah();
      newPasswordLabel = new u("New Password:");
		confirmPasswordLabel = new u("Confirm Password:");
		newPassword = new ah();
      confirmPassword = new ah();
      nextBtn = new com.codename1.l.c_2("Next");
      showPasswords = new com.codename1.l.c_2("Show Passwords");
      nextFunc = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            String currentHash, newHash;

            // Check that the current password is correct
            currentHash = cipher.hashString(currentPassword.w());

            if(currentHash.compareTo(password) != 0)
            {
					l.a("Error",
						"Wrong Password!",
						"Ok",
						null);
            }
            else
            {
               // The current password is correct
               newHash = cipher.hashString(newPassword.w());
					if(!newHash.equals(cipher.hashString(confirmPassword.w())))
					{
						l.a("Error",
							"The passwords doesn't match!",
							"Ok",
							null);
					}
					else
					{
						// The new password is entered correctly
						// Lets change the password, build new tables
						Hashtable newVault = new Hashtable();
						Hashtable newIVs = new Hashtable();
						String userSecret;
						String user;
						Enumeration secret;
						Enumeration key;
						String encrypted;
						String salt;

						secret = userSecrets.elements();
						key = userSecrets.keys();

						while(secret.hasMoreElements())
						{
							// Get the userSecret
							user = key.nextElement().toString();
							salt = userIVs.get(user).toString();

							// Encrypt the user name: PW, salt, user
							encrypted = cipher.encryptString(randomSource, newHash, salt, user);
							// Get the secret
							userSecret = secret.nextElement().toString();

							// Store the encrypted new user (name + secret)						
							newVault.put(encrypted,
							cipher.encryptString(randomSource, newHash, salt, "###" + userSecret));

							// Store the IV for the username
							newIVs.put(encrypted, salt);
						}

						// Store the new table to disk
						com.codename1.f.q.a().a("hashtable", newVault);
						// Store the IVs
						com.codename1.f.q.a().a("hashtableIV", newIVs);

						newVault = new Hashtable();
						newIVs = new Hashtable();

						l.a("Confirmation:",
							"Your password has been updated. Please login again.",
							"OK", 
							null);

						logout();
					}
            }
         }
		};
		showPasswordsFunc = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
				// If password is hidden, show password
				if(currentPassword.q() == 65536)
				{
					currentPassword.e(262144);
					newPassword.e(262144);
					confirmPassword.e(262144);
					showPasswords.b("Hide passwords");
				}
				// Passwords are shown, hide them
				else
				{
					currentPassword.e(65536);
					newPassword.e(65536);
					confirmPassword.e(65536);
					showPasswords.b("Show passwords");
				}
				// Update input fields								   
				currentPasswordLabel.aR();
				form.aE();
         }
      };

      // The Next button checks the passwords
      nextBtn.a(nextFunc);
      // Make sure the confirm field allows the keyboard to call the function to check
      // the new password is the same as the confirmed one
      confirmPassword.i(nextFunc);
      showPasswords.a(showPasswordsFunc);
		// Add the top "title button"
      createScreenWithBack(form, "Change Password", "Settings");

		// Hide the password as entered
		currentPassword.e(65536);
		confirmPassword.e(65536);
      newPassword.e(65536);
      // Set max number of characters allowed in the fields
      currentPassword.r(maxInputLength);
      confirmPassword.r(maxInputLength);
      newPassword.r(maxInputLength);

		// Apply the text under the "boxes"
		currentPassword.d("Enter your current password here...");
		confirmPassword.d("Confirm your new password here...");
		newPassword.d("Enter your new password here...");

		// Center the labels
		currentPasswordLabel.aM().b(4);
		newPasswordLabel.aM().b(4);
		confirmPasswordLabel.aM().b(4);

      form.p(currentPasswordLabel);
      form.p(currentPassword);
      form.p(newPasswordLabel);
      form.p(newPassword);
		form.p(confirmPasswordLabel);
      form.p(confirmPassword);
      form.p(showPasswords);
      form.p(nextBtn);

      // Set focus to the current password field
      currentPassword.aR();
   }

   @Override
   protected void onEnterAccountConfirmationCode(final q form)
   {
      // The texts
      com.codename1.d.d nameLabel;
      com.codename1.d.d codeText;
      // The labels
      u counterInfo;
		u part1Text;
		u part2Text;
		u part3Text;
		u part4Text;
		u part5Text;
      // The text fields
      final ah nameField;
      final ah inputCode1;
      final ah inputCode2;
      final ah inputCode3;
      final ah inputCode4;
      final ah inputCode5;
		com.codename1.l.b.d codeKeystrokes;
      // The buttons
      final com.codename1.l.c_2 nextBtn;
		// The functions
      com.codename1.l.b.b_2 nextFunc;

      // Allocate the texts
      nameLabel  = new com.codename1.d.d("Enter a desired nickname for the user (this is only for you to keep track of the account)");

      // Allocate text
		codeText  = new com.codename1.d.d("Enter the initialization code from the webmail.");

      // Allocate dependent text
      counterInfo = new u("40 characters left to enter");

      // Allocate the part labels
		part1Text = new u("Part 1 of 5");
		part2Text = new u("Part 2 of 5");
		part3Text = new u("Part 3 of 5");
		part4Text = new u("Part 4 of 5");
		part5Text = new u("Part 5 of 5");

      nameField = new ah();
      inputCode1 = new ah();
      inputCode2 = new ah();
      inputCode3 = new ah();
      inputCode4 = new ah();
      inputCode5 = new ah();

		nextBtn = new com.codename1.l.c_2("Next");

      nameField.i(new com.codename1.l.b.b_2()
		{
			public void a(com.codename1.l.b.a_2 evt)
			{
				inputCode1.aR();
			}
		});

      codeKeystrokes = new com.codename1.l.b.d()
      {
			public void b(int evtCode, int keyCode)
			{
				int numberChars;

				numberChars = 0 + 
				inputCode1.w().length() + 
				inputCode2.w().length() + 
				inputCode3.w().length() + 
				inputCode4.w().length() + 
				inputCode5.w().length();

				showCharsLeftCount(nextBtn,
										 counterInfo,
										 numberChars,
										 40);
			}
      };

      inputCode1.a(codeKeystrokes);
      inputCode2.a(codeKeystrokes);
      inputCode3.a(codeKeystrokes);
      inputCode4.a(codeKeystrokes);
      inputCode5.a(codeKeystrokes);

      nextFunc = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
				long tmpChecksum;
				long crcValue;
            Hashtable tmpVault;				// encrypted_username, encrypted(userSecret)
            Hashtable tmpIVs;
				String accountUserName;
				String tmpUser2;
				String encryptedName;
				String checksum;
				String initialCode;
				String tmpPart1;
				String tmpPart2;
				String tmpPart3;
				String tmpPart4;
				String tmpPart5;
				String encryptedCode;

            // Allocate the code
            initialCode = "";
				//Get the checksum
				checksum = inputCode5.w().trim();
            // Get the input from the text fields and concatenate them
            tmpPart1 = inputCode1.w().toLowerCase().trim();
            tmpPart2 = inputCode2.w().toLowerCase().trim();
            tmpPart3 = inputCode3.w().toLowerCase().trim();
            tmpPart4 = inputCode4.w().toLowerCase().trim();
            tmpPart5 = checksum;

				// Concatenate the initial code
            initialCode = initialCode + tmpPart1;
            initialCode = initialCode + tmpPart2;
            initialCode = initialCode + tmpPart3;
            initialCode = initialCode + tmpPart4;
            initialCode = initialCode + tmpPart5;

				// Get the user name
				accountUserName = nameField.w().trim();

				// Check that the inputs are correct
				if(accountUserName.length() < 1)
				{
					l.a("Error:",
						"The you must enter a username!",
						"OK",
						null);
				}
				else if(initialCode.length() != 40)
				{
					l.a("Error:",
						"The initial code must be 40 characters long.\n" +
						"You can find the initial code on the webmail",
						"OK",
						null);
				}
				else
				{
					// Make sure the username isn't a duplicate
					// Flag that the name is valid
					boolean validUserName = true;
					if(userSecrets != null)
					{
						// Grab the enumerations
						Enumeration users = userSecrets.keys();
						// See if the current entered name is a duplicate
						while(users.hasMoreElements())
						{
							// Get the user name
							tmpUser2 = users.nextElement().toString();
							if((accountUserName.toLowerCase()).compareTo(tmpUser2.toLowerCase()) == 0)
							{
								validUserName = false;
							}
						}
					}

					if(validUserName == true)
					{
						// The username is not a duplicate
						com.codename1.f.a.a_2 crc = new com.codename1.f.a.a_2();
						// Update the checksum with our current value
						crc.a(initialCode.getBytes(), 0,32);
						// Get the current 32 bit int value
						crcValue = crc.a();
						if(debugMode)
						{
							System.out.println("tmpChecksum dec: " + crcValue);
							System.out.println("tmpChecksum hex: " + Integer.toHexString((int) crcValue));
							l.a("Checksum:",
								crcValue + 
								"\n\n" +
								Integer.toHexString((int) crcValue),
								"OK",
								null);
						}

						// Verify that the checksum is valid
						try
						{
							// Will attempt to convert the 8 hex digits to a long
							tmpChecksum = Long.parseLong(checksum, 16);
						}
						catch(NumberFormatException nfe)
						{
							// If we will end up here, that means that the checksum contains something other than hex chars
							l.a("Error:", "The checksum only contains numbers!", "OK", null);
							return;
						}

						if(tmpChecksum == crcValue)
						{
							byte[] saltBits = new byte[16];
							String hexSalt;				// encryption salt (in HEX DIGITS)

							// The initial code is good...
							// Generate a new salt
							randomSource.fillBytes(saltBits);
							// Convert the salt to hex
					 		hexSalt = cipher.toHex(saltBits);

							// Encrypt the initial code with the salt
							encryptedCode = cipher.encryptString(randomSource, password, hexSalt, "###" + initialCode);
							// Encrypt the username with the salt
							encryptedName = cipher.encryptString(randomSource, password, hexSalt, accountUserName);

							// Grab the vaults IF they exist in storage
							if(!com.codename1.f.q.a().d("hashtable"))
							{
								// The password tables does not exist
			                  tmpVault = new Hashtable();
							}
							else
							{
	                  // Load the existing tables
								tmpVault = (Hashtable) com.codename1.f.q.a().f("hashtable");
							}
							// Grab the vaults IF they exist in storage
							if(!com.codename1.f.q.a().d("hashtableIV"))
							{
								// The password tables does not exist
			                  tmpIVs = new Hashtable();
							}
							else
							{
	                  // Load the existing table
								tmpIVs = (Hashtable) com.codename1.f.q.a().f("hashtableIV");
							}

			            // Make sure the user table exist
							// If the user table does not exist, create it for the first time
			            if(userSecrets == null)
			            {
				            userSecrets = new  Hashtable();
				        }
							// Make sure the user IVs table exist
							// If the user table does not exist, create it for the first time
		               if(userIVs == null)
		               {
			               userIVs = new Hashtable();
					     }

							// Store the encrypted username with the encrypted code
							tmpVault.put(encryptedName, encryptedCode);
							// Store the encrypted username with the salt (without the symmetric key)
							tmpIVs.put(encryptedName, hexSalt);
	
			            // Store the unencrypted data in memory
			            userSecrets.put(accountUserName, initialCode);
			            // Store the IV
						   userIVs.put(accountUserName, hexSalt);
			
			            // Store the new entries in the Storage hashtable							
							com.codename1.f.q.a().a("hashtable", tmpVault);
							// Store the IV (salt) hashtable in a separate storage location
							com.codename1.f.q.a().a("hashtableIV", tmpIVs);
							// Set the app as initialized
			            com.codename1.f.q.a().a("Initialized", true);

			            if(userSelected == true)
			            {
			   				l.a("Congratulations:", "The user has been added.", "OK", null);
	                     showForm("ChooseUser", null);
			            }
							else if(userSelected == false)
								{
									l.a("Congratulations:", "The setup is now completed, please login.", "OK", null);
									logout();
								}
						}
						else
						{
							l.a("Error:", "You have entered the wrong initial code!", "OK", null);
						}
					}
					else
					{
						l.a("Error:", "This nickname does already exist, please enter a unique nickname.", "OK", null);

						// Clear the nickname text field
						nameField.b("");
					}
				}
			}
		};	// Next button

      // Make sure the button calls the function to check
      // the entered code
      inputCode5.i(nextFunc);
      nextBtn.a(nextFunc);

		// Add the top "title button"
      createScreenWithBack(form, "Setup", "StringToSeed");

		// set default max number of characters allowed in field based on command button width                    
		inputCode1.r(8);
      inputCode2.r(8);
      inputCode3.r(8);
      inputCode4.r(8);
      inputCode5.r(8);
		nameField.r(20);

		// Add default text under the input fields
		inputCode1.h("initID1");
		inputCode2.h("initID2");
		inputCode3.h("initID3");
		inputCode4.h("initID4");
		inputCode5.h("initCRC");

		// Set the input constraint of the fields
		nameField.e(262144);
		inputCode1.e(262144);
		inputCode2.e(262144);
		inputCode3.e(262144);
		inputCode4.e(262144);
		inputCode5.e(262144);

		// Set the empty text area
		nameField.d("Enter the username here...");
		inputCode1.d("Enter the first part here...");
		inputCode2.d("Enter the second part here...");
		inputCode3.d("Enter the third part here...");
		inputCode4.d("Enter the fourth part here...");
		inputCode5.d("Enter the fifth part here...");

		// Center the texts and numbers on the labels
		nameLabel.aM().b(4);
		codeText.aM().b(4);
		counterInfo.aM().b(4);
		part1Text.aM().b(4);
		part2Text.aM().b(4);
		part3Text.aM().b(4);
		part4Text.aM().b(4);
		part5Text.aM().b(4);
		nextBtn.aM().b(4);

		// Add elements to the form
      form.p(nameLabel);
      form.p(nameField);
      form.p(codeText);
      form.p(part1Text);
		form.p(inputCode1);
      form.p(part2Text);
		form.p(inputCode2);
      form.p(part3Text);
		form.p(inputCode3);
      form.p(part4Text);
		form.p(inputCode4);
      form.p(part5Text);
		form.p(inputCode5);
      form.p(counterInfo);
      form.p(nextBtn);

      nameField.aR();
   }

   @Override
   protected void onEnterChooseUser(q form)
   {
      // The labels
      u loggedInText;
      final u loggedInUser;
      u spacer;
      Enumeration key;

      key = userSecrets.keys();
		final o boldFont = o.a(0,1,0);
      if(userSecrets.size() == 1)
      {
         // Store the username
         currentUser = key.nextElement().toString();
         // Store the users secret
         currentUserValue = userSecrets.get(currentUser).toString();

         userSelected = true;

         showForm("Main", null);
      }
      else
      {
			loggedInText = new u("You are logged in as:");
			// Allocate field
	      final v userList = new v();

	      // Allocate labels
	      loggedInUser = new u(currentUser);
	      spacer = new u(" ");

	      userList.a(new com.codename1.l.b.b_2()
	      {
				public void a(com.codename1.l.b.a_2 evt)
	  	  		{
	            // Fetch the new user name
	            currentUser = userList.J().toString();

	            // Fetch the new user secret
	            currentUserValue = userSecrets.get(currentUser).toString();

	            // The user is now logged in
	            userSelected = true;
	            // Go to the main screen.
	            showForm("Main", null);
	  	  		}
	      });

	      // Allocate final labels
	      com.codename1.d.d note = new com.codename1.d.d("Choose from the list below which of the user(s) to sign in with.");

	      // A temporary string, it will contain the current element
	      String tmpUser;

			// Add the top "title button"
	      createScreenWithBack(form, "Choose User", "Settings");

			// Set the font for the userList
			userList.aM().a(boldFont);
			// Set to center the loggedInText
			loggedInText.aM().b(4);
			// Set the loggedin user text
			if(titleFont != null)
			{
				loggedInUser.P().a(titleFont);
			}
			loggedInUser.aM().g(32768, true);
			// Set to center the username
			loggedInUser.aM().b(4);

	      // Loop through the list of users available, store them as elements in the list
	      while(key.hasMoreElements() == true)
	      {
	         // Store the current element as the current element
	         tmpUser = key.nextElement().toString();
	         // Make sure we don't add the same user twice
	         if(tmpUser != currentUser)
	         {
	            // Add the user to the Select User control
	            userList.d(tmpUser);
	         }
	      }

			// If a user is already logged in
			if(userSelected == true)
			{
				form.p(loggedInText);
	      	form.p(loggedInUser);
				form.p(new u(" "));
			}
			form.p(note);
			form.p(new u(" "));
	      form.p(userList);
	   }
   }

   @Override
   protected void onEnterDeleteUser(final q form)
   {
      // Labels
      com.codename1.d.d notesText;
		u loggedInText;
      u loggedInUser;
      // The user list
      v userList;
      // Enumeration
      Enumeration key;

      final o boldFont = o.a(0,1,0);

      // A temporary string, it will contain the current element
      String tmpUser;

		loggedInText = new u("You are logged in as:");

      // Allocate field
      userList = new v();

      notesText = new com.codename1.d.d("Choose from the list which user to delete.");
      loggedInUser = new u(currentUser);

      // Get the enumerations from the hashtable
      key = userSecrets.keys();

      userList.a(new com.codename1.l.b.b_2()
      {
			public void a(com.codename1.l.b.a_2 evt)
  	  		{
            String result;

            // Fetch the new user name
            result = userList.J().toString();
				// Try to delete the user
            deleteUser(result);
            // Transition to the settings menu
				showForm("Settings", null).bJ();
  	  		}
      });

      // Add the top "title button"
      createScreenWithBack(form, "Delete User", "Settings");
      // Set the width of the hints
      notesText.P().b(4);
      // Set the font for the userList
      userList.aM().a(boldFont);
      // Set to center the loggedInText
      loggedInText.aM().b(4);
      // Set the loggedin user text
      if(titleFont != null)
      {
         loggedInUser.P().a(titleFont);
      }
      loggedInUser.aM().g(32768, true);
		// Set to center the username
		loggedInUser.aM().b(4);

		// Loop through the list of users available, store them as elements in the list
      while(key.hasMoreElements() == true)
      {
         // Store the current element as the current element
         tmpUser = key.nextElement().toString();

         // Make sure we don't add the same user twice
         if(tmpUser != currentUser)
         {
            // Add the user to the Select User control
            userList.d(tmpUser);
         }
      }

		// The user is logged in (this will always be true, we can't delete ourself)
		form.p(loggedInText);
      form.p(loggedInUser);
		form.p(new u(" "));

      form.p(notesText);
      form.p(userList);
   }

   private boolean deleteUser(String accountUserName)
   {
      Hashtable tmpVault;
      Hashtable tmpIVTable;
      // The IVs
      String userIV;
      String encryptedName;
      boolean isDeleted;

      tmpVault = (Hashtable) com.codename1.f.q.a().f("hashtable");
      tmpIVTable = (Hashtable) com.codename1.f.q.a().f("hashtableIV");

      isDeleted = false;

      if(currentUser == accountUserName)
      {
			l.a("Error:", "You're currently using this user.", "OK", null);
      }
		else
		{
			// Ask user if they really want to delete the user
			if(l.a("Warning:",
				"Are you sure you want to the delete this user: \"" + accountUserName + "\"?",
				"OK",
				"Cancel") == true)
			{
				// Delete the user and it's secret from the hash table
				// Get the IV of the user
				userIV = userIVs.get(accountUserName).toString();
				// Remove the IV for the user
				userIVs.remove(accountUserName);
				// Remove the users secret
				userSecrets.remove(accountUserName);

				// Calculate what the user name looks like once encrypted
				encryptedName = cipher.encryptString(randomSource, password, userIV, accountUserName);
				// Remove the encrypted name from the user list
				tmpVault.remove(encryptedName);
				// Remove the encrypted IV from the IV list
				tmpIVTable.remove(encryptedName);

				// Store the vaults------------------------------------------------------
				com.codename1.f.q.a().a("hashtable", tmpVault);					// Deleted encrypted user
				com.codename1.f.q.a().a("hashtableIV", tmpIVTable);

				l.a("Confirmation:",
					"The user has been deleted.",
					"OK", 
					null);

				isDeleted = true;
			}
		}

      return(isDeleted);
   }

   private void resetApp()
   {
		// Clear everything from memory, overwrite it with # first
      clearSession();
      // Close the app
      m.c().L();
   }

   private void logout()
   {
      resetSession(false);
   }

   public void resetSession(boolean resetFormHistory)
   { 
      // Clear everything from memory, overwrite it with # first
      clearSession();
		// Force "expire" the password timer
		expirePasswordCache(true);
      // Unless told otherwise, go to the login screen
      if(!resetFormHistory) 
      {
			// Goto the login screen
			showForm("Login", null);
      }
   }

   @Override
   protected void onEnterSettings(q form)
   {
      // The labels
      u activeUserLabel;
      u currentUserLabel;
      u spacer;

      // The buttons
      com.codename1.l.c_2 addUserBtn;
      com.codename1.l.c_2 changePasswordBtn;
      com.codename1.l.c_2 aboutBtn;
      com.codename1.l.c_2 resetButton;
      com.codename1.l.c_2 deleteUserButton;
      com.codename1.l.c_2 switchUserButton;
      com.codename1.l.c_2 passwordCacheButton;

      // The font
      final o boldFont;

      // Allocate the labels
      activeUserLabel = new u("Active user is:");
      currentUserLabel = new u(currentUser);

		spacer = new u(" ");

      // Allocate the buttons
      aboutBtn = new com.codename1.l.c_2("About");
      addUserBtn = new com.codename1.l.c_2("Add New User");
      changePasswordBtn = new com.codename1.l.c_2("Change Password");
		passwordCacheButton = new com.codename1.l.c_2("Set Password Cache");
      resetButton = new com.codename1.l.c_2("Reset App");
      deleteUserButton = new com.codename1.l.c_2("Delete User");
      switchUserButton = new com.codename1.l.c_2("Switch User");

      // Allocate the font
      boldFont = o.a(0,1,0);

      com.codename1.l.b.b_2 about = new com.codename1.l.b.b_2()
		{
       	public void a(com.codename1.l.b.a_2 evt)
         {
            showForm("About", null);
         }
      };

      com.codename1.l.b.b_2 addUser = new com.codename1.l.b.b_2()
		{
 			public void a(com.codename1.l.b.a_2 evt)
         {
            // Make sure we don't try to create / add too match users...
            if(userSecrets.size() >= maxUsers)
            {
               l.a("Error:",
						"You have reached the limit of " + 
                  maxUsers + " users.",
						"OK",
						null);
            }
            else
            {
					// Allow the user to add a new user
					showForm("StringToSeed", null);
            }
         }
      };

      com.codename1.l.b.b_2 changePassword = new com.codename1.l.b.b_2()
		{
 			public void a(com.codename1.l.b.a_2 evt)
			{
				showForm("ChangePassword", null);
         }
      };

		com.codename1.l.b.b_2 passwordCache = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
				showForm("PasswordCache", null);
         }
      };

      com.codename1.l.b.b_2 reset = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
            boolean result;

            result = l.a("Warning:",
									"All the data will be removed, are you sure you want to proceed?",
									"OK",
									"Cancel");

            // Make sure the user wants to erase all data
            if(result)
            {
					// Clear the password, the active user (and wipe the user table from memory)
        			clearSession();

               // Remove all entries from storage
					com.codename1.f.q.a().b();

					l.a("Confirmation:", "All the data has been removed.\n", "OK", null);

				   showForm("CreatePassword", null).bJ();
            }
         }
      };

		// We can only switch and delete users if we have more than one user
		if(userSecrets.size() > 1)
		{
			// The action if the user clicks the switch user button
			com.codename1.l.b.b_2 switchUser = new com.codename1.l.b.b_2()
			{
	 			public void a(com.codename1.l.b.a_2 evt)
				{
            	// Transit to the choose user screen
					showForm("ChooseUser", null);
	         }
	      };
			com.codename1.l.b.b_2 delUser = new com.codename1.l.b.b_2()
			{
	 			public void a(com.codename1.l.b.a_2 evt)
				{
            	// Transit to the choose user
					showForm("DeleteUser", null);
	         }
	      };

         // Set the functions
         switchUserButton.a(switchUser);
			deleteUserButton.a(delUser);
		}

      // Set the functions
		aboutBtn.a(about);
      addUserBtn.a(addUser);
      changePasswordBtn.a(changePassword);
		passwordCacheButton.a(passwordCache);
      resetButton.a(reset);

		// Add the top "title button"
      createScreen(form, "settings");
      
      // Center the active user label
      activeUserLabel.aM().b(4);
		// Set the logged in user text
		if(titleFont != null)
		{
			currentUserLabel.P().a(titleFont);
		}
		currentUserLabel.aM().g(32768, true);
		// Set to center the username
		currentUserLabel.aM().b(4);

		// Set the font and the color of the reset button -> red
		resetButton.aM().a(boldFont);														  
		resetButton.aM().g(0xff0000, true);

      // Add the elements to the menu
      form.p(activeUserLabel);
      form.p(currentUserLabel);
		form.p(spacer);

		form.p(aboutBtn);
      form.p(new u(" "));
      
      // Password cache
		form.p(passwordCacheButton);


      // If there is more than one user, allow switching and deleting users
      if(userSecrets.size() > 1)
      {
         // Add "Switch User"
         form.p(switchUserButton);
      }
		// Spacer
		form.p(new u(" "));
      // Add "Add User"
      form.p(addUserBtn);
      // If there is more than one user, allow deleting users
      if(userSecrets.size() > 1)
      {
         // Add "Delete User"
         form.p(deleteUserButton);
      }
		// Spacer
		form.p(new u(" "));
      // Add "Change Password"
      form.p(changePasswordBtn);
		// Spacer
		form.p(new u(" "));
      // Add "Reset"
      form.p(resetButton);
   }


   @Override
   protected void onEnterAbout(q form)
   {
      // The labels
      u aboutMessage;
      u version;
      u email;
      u year1;
		u spacer1;

		aboutMessage = new u("Quillbox Two Factor Login");

      version = new u("Version: " + this.version);

      email = new u("Contact: support@quillbox.example");   

      year1 = new u(year + 
							  " \u00a9 " +
							  "Brightvale Software");

		// Allocate the spacer
	   spacer1 = new u(" ");

		// Add the top "title button"
      createScreenWithBack(form, "About", "Settings");

		aboutMessage.aM().b(4);
		// Set the program info text
		if(titleFont != null)
		{
			aboutMessage.aM().a(titleFont);
		}
		aboutMessage.aM().g(32768, true);
		// center the version
		version.aM().b(4);
		// center the email
		email.aM().b(4);
		// center the year and copyright
		year1.aM().b(4);

      form.p(aboutMessage);
      form.p(version);
      form.p(email);
		// spacer
		form.p(spacer1);
      form.p(year1);
   }  

   @Override
   protected void onEnterResponse(q form)
   { 
      // The labels
      u message;
      u spacer;
      u hashText;
		

		// The bold font
		o largeBoldFont = o.a(0,1,16);

      message = new u("Your response code is:");
      hashText = new u();
      spacer = new u(" ");

		// Add the top "title button"
      createScreenWithBack(form, "Response Code", "Main");

      // Center the response header
      message.P().b(4);
 					
      // Center the response code
      hashText.P().b(4);

      // Set the font for the response code
      hashText.aM().a(largeBoldFont);
											   
      // Set the color of the response code
      hashText.aM().g(32768, true);

		hashText.b(responseCode);

      // Now null out the string
      responseCode = cipher.nullString(responseCode.length());

		// Add the elements to the form
      form.p(message);
      form.p(spacer);
      form.p(hashText);
      form.p(new u(" "));
   }

   /** 
    * Removes the stored password cache once it has expired, or at once when forced.
    * 
    * @param force true to remove it even while it is still valid
    */
   public void expirePasswordCache(boolean force)
   {
      Date expires;

      if(com.codename1.f.q.a().d("passwordCache"))
      {
         PasswordCacheEntry entry = (PasswordCacheEntry) com.codename1.f.q.a().f("passwordCache");
         expires = entry.getExpires();

         // If the password cache has expired, or is forced to...
         if(force || new Date().getTime() > expires.getTime())
         {
            entry.setPassword("################################");
            com.codename1.f.q.a().a("passwordCache", "################################");
            com.codename1.f.q.a().a("passwordCache");
         }
      }
   }

	//Set the password cache time period
   @Override
   protected void onEnterPasswordCache(q form)
   {
		u passwordCacheMessage;
		u spacer;

		com.codename1.d.c_2 enableCheckbox;
		com.codename1.d.d enableCheckboxText;

		com.codename1.l.h.c_2 hourSlider;
      com.codename1.l.h.c_2 minuteSlider;


		com.codename1.l.c_2 saveButton;

      j_2 checkboxContainer;
      j_2 hourContainer;

		// Allocate the text
		passwordCacheMessage = new u("Enable password cache");

		// Allocate the spacer
		spacer = new u(" ");

      // Create the checkbox
		enableCheckbox = new com.codename1.d.c_2();

		// Set the text next to the check box
      enableCheckboxText = new com.codename1.d.d("Remember passphrase (in hours & minutes)");

      // Allocate the slider
      minuteSlider = new com.codename1.l.h.c_2();
		hourSlider = new com.codename1.l.h.c_2();

		// Allocate the save button
      saveButton = new com.codename1.l.c_2("Save");

      checkboxContainer = new j_2(new com.codename1.l.e.c_2(4, 4));
      hourContainer = new j_2(new com.codename1.l.e.c_2(4, 4)); 

		com.codename1.l.b.b_2 saveScreen = new com.codename1.l.b.b_2()
      {
         public void a(com.codename1.l.b.a_2 evt)
         {
				// Check if the checkbox is checked
				if(enableCheckbox.c_() == true)
				{
					int minutesCacheDuration = 0;
					int hoursCacheDuration;
					try
					{
						minutesCacheDuration = (int) minuteSlider.bA();
						hoursCacheDuration = (int) hourSlider.bA();
					}
					catch(Exception e)
					{
						l.a("Error:",
								"You must enter a a valid number!",
								"OK",
								null);
						return;
					}

					// Enable the timer
					com.codename1.f.q.a().a("enablePasswordCache", true);
					// Set the minutes for the timer
					setCacheDurationHoursMinutes(hoursCacheDuration, minutesCacheDuration);

					// Return to previous screen
					showForm("Settings", null).bJ();
				}
				else
				{
					if(com.codename1.f.q.a().d("enablePasswordCache"))
					{
						com.codename1.f.q.a().a("enablePasswordCache");
					}
					// Check if the password cache exists
					if(com.codename1.f.q.a().d("passwordCache"))
					{
						// Remove the password cache
						com.codename1.f.q.a().a("passwordCache");
					}

					showForm("Settings", null).bJ();
				}

         }
      };

		// Add the top "title button"
      createScreenWithBack(form, "Password Cache", "Settings");

		saveButton.a(saveScreen);

		minuteSlider.a(0.0);
		minuteSlider.b(60.0);
		minuteSlider.d(1.0);
		minuteSlider.c(0.0);

		hourSlider.a(0.0);
		hourSlider.b(24.0);
		hourSlider.d(1.0);
		hourSlider.c(0.0);

		int tmpHoursDuration;
		int tmpMinutesDuration;

		// break the cache time period down in hours and minutes
		tmpHoursDuration = cacheDurationMinutes / 60;
		tmpMinutesDuration = cacheDurationMinutes % 60;

		if(debugMode)
		{
			System.out.println("tmpHoursDuration: " + tmpHoursDuration);
			System.out.println("tmpMinutesDuration: " + tmpMinutesDuration);
		}

		// Give the slider the old values, if exist
		if(tmpHoursDuration > 0)
		{
			hourSlider.c(tmpHoursDuration);
		}
		if(tmpMinutesDuration > 0)
		{
			minuteSlider.c(tmpMinutesDuration);
		}

		enableCheckbox.a(false);

		// Set the text in the center of other elements
		passwordCacheMessage.P().b(4);
		enableCheckboxText.P().b(4);

		// Check what the last states was for the checkbox
		if(com.codename1.f.q.a().d("enablePasswordCache"))
		{
			// The checkbox is checked/true
			enableCheckbox.a(true);

		}

		// Add elements to the container
		form.p(passwordCacheMessage);

		// Checkbox layout
      // Add the checkbox
      checkboxContainer.p(enableCheckbox);
      // Add the top container to the form
      form.p(checkboxContainer);

		// Add spacer
		form.p(spacer);
		// Add the slider text
		form.p(enableCheckboxText);

		// Slider layout
      // Add the hour slider
      hourContainer.p(hourSlider);
      // Add the minute slider
      hourContainer.p(minuteSlider);
      // Add the bottom container to the form
      form.n(hourContainer);

    	// Add spacer
		form.p(new u(" "));
		// Add the save button
		form.p(saveButton);
	}

	/**
	 * -Main Application- methods
	 */

	 /**
	  * 
	  * @return If debug mode is active
	  */
	public boolean isDebugMode()
	{
		return debugMode;
	}

	public q getForm()
	{
		return form;
	}
}
