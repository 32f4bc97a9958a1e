/*
 * Shows a contact screen built from string resources: a title, up to four phone numbers, an email,
 * a website, an address and a description. Each row is revealed only when its string is non-empty,
 * and tapping a row dials the number, writes an email, opens the URL or shows a map. The
 * add-contact menu item packs the same strings into an ACTION_INSERT intent for the contacts app.
 * nextPhoneKey and nextPhoneTypeKey place the phones in the intent's three phone slots in order,
 * and phoneTypeForLabel turns each label into a Phone type. Once the toolbar colour is known, the
 * row icons are tinted with it, and an ad banner is loaded into the content ad layout.
 */
package com.mivorio.dev829696.app990460;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Contact36224 extends MivorioActivity
{
	int themeId = -1;
	private MenuItem addContactMenuItem;
    private int savedIndex = -1;
	/**
	 * One checker instance is held statically, so every Contact36224 shares it; isParentReachable
	 * asks it with the key "material".
	 */
	private static ParentReachabilityChecker reachabilityChecker = new ParentReachabilityChecker();

	/**
	 * Steps through the insert intent's three phone keys: "" gives PHONE, PHONE gives
	 * SECONDARY_PHONE, and anything else gives TERTIARY_PHONE. Once the third slot is reached,
	 * further calls keep returning it. Callers start from "" and feed back the previous result.
	 */
	private static String nextPhoneKey(String key)
	{
		if(key.equals(""))
		{
			return ContactsContract.Intents.Insert.PHONE;
		}
		else if(key.equals(ContactsContract.Intents.Insert.PHONE))
		{
			return ContactsContract.Intents.Insert.SECONDARY_PHONE;
		}
		else if(key.equals(ContactsContract.Intents.Insert.SECONDARY_PHONE))
		{
			return ContactsContract.Intents.Insert.TERTIARY_PHONE;
		}
		return ContactsContract.Intents.Insert.TERTIARY_PHONE;
	}

	/**
	 * Mirrors nextPhoneKey for the matching type keys; both must be advanced together so that a
	 * number and its type land in the same slot.
	 */
	private static String nextPhoneTypeKey(String key)
	{
		if(key.equals(""))
		{
			return ContactsContract.Intents.Insert.PHONE_TYPE;
		}
		else if(key.equals(ContactsContract.Intents.Insert.PHONE_TYPE))
		{
			return ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE;
		}
		else if(key.equals(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE))
		{
			return ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE;
		}
		return ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE;
	}

	/**
	 * Maps a displayed label to a Phone type by comparing it with the label strings from
	 * resources, so the result follows whatever those resources hold for the current locale. An
	 * empty label counts as work. A label matching none of the four strings returns 0, and callers
	 * then send the label text itself.
	 */
	private int phoneTypeForLabel(String label)
	{
		if(label.equals(getString(R.string.contact_us_phone_label_work)))
		{
			return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		}
		else if(label.equals(getString(R.string.contact_us_phone_label_home)))
		{
			return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
		}
		else if(label.equals(getString(R.string.contact_us_phone_label_mobile)))
		{
			return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
		}
		else if(label.equals(getString(R.string.contact_us_phone_label_fax)))
		{
			// The fax label maps to the work fax type, not the home fax type.
			return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
		}
		else if(label.equals(""))
		{
			return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		}
		return 0;
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Contact36224_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Contact";
	}
	
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	
	@Override
	protected boolean isParentReachable()
	{
		return reachabilityChecker.isReachable(this, "material");
	}
	
	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
    public void onBackPressed()
	{
		super.onBackPressed();
    }

	// Called when a delayed ad load may proceed.
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();

		// This will actually place the ad into the specified space
		AdBanner.loadAd(this,
						(LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
	}

	/**
	 * Only add_contact is handled here; any other item falls through to the superclass. The insert
	 * intent is filled from the same string resources the screen shows, and each empty one is
	 * skipped.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.add_contact:
			{
				// Creates a new Intent to insert a contact
				final Intent addContactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);

				// The activity title string is used as both the contact's name and its company.
				final String contactName = getString(R.string.Contact36224_activity_title);
				if(!contactName.equals(""))
				{
					addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, contactName);
					addContactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactName);
				}

				// phoneCount counts the slots filled by phone1 to phone3. The key variables start
				// empty so that the first nextPhoneKey call yields PHONE. For example, with phone1
				// empty and phone2 and phone3 set, phone2 goes to PHONE and phone3 to
				// SECONDARY_PHONE, phoneCount ends at 2, and TERTIARY_PHONE is left for phone4.
				int phoneCount = 0;
				String currentPhoneKey = "";
				String currentPhoneTypeKey = "";
				final String phone1 = getString(R.string.Contact36224_phone1);
				if(!phone1.equals(""))
				{
					final String phoneLabel = getString(R.string.Contact36224_phone1_label);
					// Keys advance only when a number is present, so an empty number leaves no gap
					// between the slots.
					currentPhoneKey = nextPhoneKey(currentPhoneKey);
					currentPhoneTypeKey = nextPhoneTypeKey(currentPhoneTypeKey);
					addContactIntent.putExtra(currentPhoneKey, phone1);
					final int type = phoneTypeForLabel(phoneLabel);
					// A recognised label is sent as an integer type; otherwise the raw label
					// string is sent under the same type key.
					if( type != 0 )
					{
						addContactIntent.putExtra(currentPhoneTypeKey, type);
					}
					else
					{
						addContactIntent.putExtra(currentPhoneTypeKey, phoneLabel);
					}
					phoneCount++;
				}
				final String phone2 = getString(R.string.Contact36224_phone2);
				if(!phone2.equals(""))
				{
					final String phoneLabel = getString(R.string.Contact36224_phone2_label);
					currentPhoneKey = nextPhoneKey(currentPhoneKey);
					currentPhoneTypeKey = nextPhoneTypeKey(currentPhoneTypeKey);
					addContactIntent.putExtra(currentPhoneKey, phone2);
					final int type = phoneTypeForLabel(phoneLabel);
					if( type != 0 )
					{
						addContactIntent.putExtra(currentPhoneTypeKey, type);
					}
					else
					{
						addContactIntent.putExtra(currentPhoneTypeKey, phoneLabel);
					}
					phoneCount++;
				}
				final String phone3 = getString(R.string.Contact36224_phone3);
				if(!phone3.equals(""))
				{
					final String phoneLabel = getString(R.string.Contact36224_phone3_label);
					currentPhoneKey = nextPhoneKey(currentPhoneKey);
					currentPhoneTypeKey = nextPhoneTypeKey(currentPhoneTypeKey);
					addContactIntent.putExtra(currentPhoneKey, phone3);
					final int type = phoneTypeForLabel(phoneLabel);
					if( type != 0 )
					{
						addContactIntent.putExtra(currentPhoneTypeKey, type);
					}
					else
					{
						addContactIntent.putExtra(currentPhoneTypeKey, phoneLabel);
					}
					phoneCount++;
				}

				if(phoneCount < 3) // the insert intent only has keys for three phones
				{
					// When phoneCount is 3 every slot is taken, so phone4 is not read and stays
					// out of the intent.
					final String phone4 = getString(R.string.Contact36224_phone4);
					if(!phone4.equals(""))
					{
						final String phoneLabel = getString(R.string.Contact36224_phone4_label);
						currentPhoneKey = nextPhoneKey(currentPhoneKey);
						currentPhoneTypeKey = nextPhoneTypeKey(currentPhoneTypeKey);
						addContactIntent.putExtra(currentPhoneKey, phone4);
						final int type = phoneTypeForLabel(phoneLabel);
						if( type != 0 )
						{
							addContactIntent.putExtra(currentPhoneTypeKey, type);
						}
						else
						{
							addContactIntent.putExtra(currentPhoneTypeKey, phoneLabel);
						}
					}
				}

				final String email = getString(R.string.Contact36224_email);
				if(!email.equals(""))
				{
					addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
					// The email and the postal address are always typed as work.
					addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
				}
				final String address = getString(R.string.Contact36224_address_text);
				if(!address.equals(""))
				{
					// Html.fromHtml(...).toString() strips markup from the address resource, so
					// the contacts app receives plain text.
					addContactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, Html.fromHtml(address).toString());
					addContactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
				}
				
				// Both outcomes return true, marking the item as handled. When no app accepts
				// ACTION_INSERT, the user sees a toast and the exception does not propagate.
				try
				{
					// Sends the Intent
					startActivity(addContactIntent);
					return true;
				}
				catch(final ActivityNotFoundException e)
				{
					Toast.makeText(this, R.string.contacts_app_not_available, Toast.LENGTH_SHORT).show();
					return true;
				}
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Tints all seven contact icons with the toolbar colour using SRC_IN, which keeps each icon's
	 * shape and replaces its colours. A transparent swatch leaves the icons as they are. Each
	 * lookup is null-checked, so an icon missing from the layout is skipped.
	 */
	@Override
	protected void onToolbarSwatchReady(final int toolbarRgb, final int titleRgb)
	{
	    // Tint the contact icons.
		if(toolbarRgb != Color.TRANSPARENT)
		{
			ImageView iconView = (ImageView)findViewById(R.id.phone1Icon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
			iconView = (ImageView)findViewById(R.id.phone2Icon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
			iconView = (ImageView)findViewById(R.id.phone3Icon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
			iconView = (ImageView)findViewById(R.id.phone4Icon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
			iconView = (ImageView)findViewById(R.id.emailIcon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
			iconView = (ImageView)findViewById(R.id.websiteIcon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
			iconView = (ImageView)findViewById(R.id.addressIcon);
			if(iconView != null)
			{
				iconView.setColorFilter(toolbarRgb, PorterDuff.Mode.SRC_IN);
			}
		}
	}
	
	// Set the custom view
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.contact_us_main);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.contact_us_options_menu, menu);
		// Keeps a reference to the add-contact item after the options menu is inflated.
		addContactMenuItem = menu.findItem(R.id.add_contact);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Reads each contact string once and sets a has-flag when it is non-empty, then reveals and
	 * fills only the rows whose flag is set. The same flags decide which separators and phone
	 * icons appear. Every view found by id is null-checked before use, so a layout lacking a view
	 * just skips that step.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// themeId starts at -1 and is resolved only once per instance.
		if(themeId == -1)
		{
			themeId = StyleResolver.resolveThemeId(this);
		}

		setToolbarTitle(R.string.Contact36224_activity_title);


		// The title view is shown only for a non-empty title; the same value later names the map
		// location for the address.
		final String title = getString(R.string.Contact36224_title);
		if(!title.equals(""))
		{
			final TextView titleView = (TextView)findViewById(R.id.title);
			if(titleView != null)
			{
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
			}
		}

		final String phone1 = getString(R.string.Contact36224_phone1);
		final boolean hasPhone1 = !phone1.equals("");
		final String phone2 = getString(R.string.Contact36224_phone2);
		final boolean hasPhone2 = !phone2.equals("");
		final String phone3 = getString(R.string.Contact36224_phone3);
		final boolean hasPhone3 = !phone3.equals("");
		final String phone4 = getString(R.string.Contact36224_phone4);
		final boolean hasPhone4 = !phone4.equals("");
		final String email = getString(R.string.Contact36224_email);
		final boolean hasEmail = !email.equals("");
		final String website = getString(R.string.Contact36224_website_url);
		final boolean hasWebsite = !website.equals("");
		final String address = getString(R.string.Contact36224_address_text);
		final boolean hasAddress = !address.equals("");
		final String description = getString(R.string.Contact36224_description);
		final boolean hasDescription = !description.equals("");
		// Each phone row shows its number and label, and a tap passes that number to
		// DeviceUtils.dialPhone. The final local strings are captured by the click listener.
		if(hasPhone1)
		{
			RelativeLayout phone1RelativeLayout = (RelativeLayout)findViewById(R.id.phone1Layout);
			TextView phone1TextView = (TextView)findViewById(R.id.phone1);
			final TextView phoneLabelTextView = (TextView)findViewById(R.id.phone1Label);
			if(phone1RelativeLayout != null)
			{
				phone1RelativeLayout.setVisibility(View.VISIBLE);
				if(phone1TextView != null)
				{
					phone1TextView.setText(phone1);
				}
				final String phoneLabel = getString(R.string.Contact36224_phone1_label);
				if(phoneLabelTextView != null)
				{
					phoneLabelTextView.setText(phoneLabel);
				}
				phone1RelativeLayout.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View v)
						{
							DeviceUtils.dialPhone(Contact36224.this, phone1);
						}
					});
			}
		}
		if(hasPhone2)
		{
			RelativeLayout phone2RelativeLayout = (RelativeLayout)findViewById(R.id.phone2Layout);
			final TextView phone2TextView = (TextView)findViewById(R.id.phone2);
			final TextView phoneLabelTextView = (TextView)findViewById(R.id.phone2Label);
			final ImageView phoneIconImageView = (ImageView)findViewById(R.id.phone2Icon);
			if(phone2RelativeLayout != null)
			{
				phone2RelativeLayout.setVisibility(View.VISIBLE);
				if(phone2TextView != null)
				{
					phone2TextView.setText(phone2);
				}
				final String phoneLabel = getString(R.string.Contact36224_phone2_label);
				if(phoneLabelTextView != null)
				{
					phoneLabelTextView.setText(phoneLabel);
				}
				// phone2's icon is made visible only when phone1 is absent; phones 3 and 4 repeat
				// the test against every earlier phone. For example, with phone1 empty and phone2
				// and phone3 set, phone2's icon is shown and phone3's is not.
				if(phoneIconImageView != null && !hasPhone1)
				{
					phoneIconImageView.setVisibility(View.VISIBLE);
				}
				phone2RelativeLayout.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View v)
						{
							DeviceUtils.dialPhone(Contact36224.this, phone2);
						}
					});
			}
		}
		if(hasPhone3)
		{
			RelativeLayout phone3RelativeLayout = (RelativeLayout)findViewById(R.id.phone3Layout);
			final TextView phone3TextView = (TextView)findViewById(R.id.phone3);
			final TextView phoneLabelTextView = (TextView)findViewById(R.id.phone3Label);
			final ImageView phoneIconImageView = (ImageView)findViewById(R.id.phone3Icon);
			if(phone3RelativeLayout != null)
			{
				phone3RelativeLayout.setVisibility(View.VISIBLE);
				if(phone3TextView != null)
				{
					phone3TextView.setText(phone3);
				}
				final String phoneLabel = getString(R.string.Contact36224_phone3_label);
				if(phoneLabelTextView != null)
				{
					phoneLabelTextView.setText(phoneLabel);
				}
				if(phoneIconImageView != null && !hasPhone1 && !hasPhone2)
				{
					phoneIconImageView.setVisibility(View.VISIBLE);
				}
				phone3RelativeLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						DeviceUtils.dialPhone(Contact36224.this, phone3);
					}
				});
			}
		}
		if(hasPhone4)
		{
			RelativeLayout phone4RelativeLayout = (RelativeLayout)findViewById(R.id.phone4Layout);
			final TextView phone4TextView = (TextView)findViewById(R.id.phone4);
			final TextView phoneLabelTextView = (TextView)findViewById(R.id.phone4Label);
			final ImageView phoneIconImageView = (ImageView)findViewById(R.id.phone4Icon);
			if(phone4RelativeLayout != null)
			{
				phone4RelativeLayout.setVisibility(View.VISIBLE);
				if(phone4TextView != null)
				{
					phone4TextView.setText(phone4);
				}
				final String phoneLabel = getString(R.string.Contact36224_phone4_label);
				if(phoneLabelTextView != null)
				{
					phoneLabelTextView.setText(phoneLabel);
				}
				if(phoneIconImageView != null && !hasPhone1 && !hasPhone2 && !hasPhone3)
				{
					phoneIconImageView.setVisibility(View.VISIBLE);
				}
				phone4RelativeLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						DeviceUtils.dialPhone(Contact36224.this, phone4);
					}
				});
			}
		}
		// The phone separator appears only when at least one phone and at least one of email,
		// website or address are shown, so it sits between two visible groups.
		if( (hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4) && (hasEmail || hasWebsite || hasAddress) )
		{
			final View phoneSeparatorView = findViewById(R.id.phoneSeparator);
			if(phoneSeparatorView != null)
			{
				phoneSeparatorView.setVisibility(View.VISIBLE);
			}
		}
		if(hasEmail)
		{
			RelativeLayout emailRelativeLayout = (RelativeLayout)findViewById(R.id.emailLayout);
			TextView emailTextView = (TextView)findViewById(R.id.email);
			if(emailRelativeLayout != null)
			{
				emailRelativeLayout.setVisibility(View.VISIBLE);
				if(emailTextView != null)
				{
					emailTextView.setText(email);
				}
				emailRelativeLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						// The mail is started with empty subject and body; only the recipient
						// comes from resources.
						DeviceUtils.sendEmail(Contact36224.this, email, "", "");
					}
				});
				// The email separator needs a website or address row after it. It is set inside
				// the layout null-check, so a missing email layout also keeps it hidden.
				if(hasWebsite || hasAddress)
				{
					final View emailSeparatorView = findViewById(R.id.emailSeparator);
					if(emailSeparatorView != null)
					{
						emailSeparatorView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		if(hasWebsite)
		{
			RelativeLayout websiteRelativeLayout = (RelativeLayout)findViewById(R.id.websiteLayout);
			TextView websiteTextView = (TextView)findViewById(R.id.website);
			if(websiteRelativeLayout != null)
			{
				websiteRelativeLayout.setVisibility(View.VISIBLE);
				if(websiteTextView != null)
				{
					websiteTextView.setText(website);
				}
				websiteRelativeLayout.setOnClickListener(new View.OnClickListener()
				{
						@Override
						public void onClick(final View v)
						{
							// Opening the URL fails when no app can handle it; that exception
							// becomes a toast instead of escaping the click handler.
							try
							{
								DeviceUtils.openUrl(Contact36224.this, website);
							}
							catch(final ActivityNotFoundException e)
							{
								Toast.makeText(Contact36224.this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
							}
						}
					});
				// The website separator is shown only when an address row follows.
				if(hasAddress)
				{
					final View websiteSeparatorView = findViewById(R.id.websiteSeparator);
					if(websiteSeparatorView != null)
					{
						websiteSeparatorView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		if(hasAddress)
		{
			RelativeLayout addressRelativeLayout = (RelativeLayout)findViewById(R.id.addressLayout);
			TextView addressTextView = (TextView)findViewById(R.id.addressText);
			if(addressRelativeLayout != null)
			{
				addressRelativeLayout.setVisibility(View.VISIBLE);
				if(addressTextView != null)
				{
					// The address resource may hold HTML markup, so it is rendered through
					// Html.fromHtml here and turned into plain text for the map calls.
					addressTextView.setText(Html.fromHtml(address));
				}
				// Read once here. When the row is tapped, non-empty coordinates take precedence
				// over the address text.
				final String coordinates = getString(R.string.Contact36224_address_coordinates);
				addressRelativeLayout.setOnClickListener(new View.OnClickListener()
				{
						@Override
						public void onClick(final View v)
						{
							// Falls back to the address text when no title is set
							String addressDisplayName = title;
							if(addressDisplayName.equals(""))
							{
								addressDisplayName = Html.fromHtml(address).toString();
							}
							// For example, with an empty title and coordinates set, the map is
							// placed at the coordinates and labelled with the plain address text.
							if(!coordinates.equals(""))
							{
								DeviceUtils.showMapAtCoordinates(Contact36224.this, coordinates, addressDisplayName);
							}
							else
							{
								DeviceUtils.showMapAtAddress(Contact36224.this, Html.fromHtml(address).toString(), addressDisplayName);
							}
						}
					});
			}
		}

		if(hasDescription)
		{
			final TextView descriptionTextView = (TextView)findViewById(R.id.description);
			final View separatorView = findViewById(R.id.descriptionSeparator);
			// The description separator appears only when some contact row above it is shown, so a
			// screen holding just a description gets no separator.
			if( (hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4 || hasEmail || hasWebsite || hasAddress) &&
					separatorView != null)
			{
				separatorView.setVisibility(View.VISIBLE);
			}
			if (descriptionTextView != null)
			{
				descriptionTextView.setVisibility(View.VISIBLE);
				// The description is rendered as HTML, like the address.
				descriptionTextView.setText(Html.fromHtml(description));
			}
		}
		
		// This will place the ad into the specified space
		AdBanner.loadAd(this,
						(LinearLayout)this.findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
	}
}
