/*
 * Checks the contact screen Contact36224. Each test sets up a fresh activity, then checks which
 * rows, icons and separators show, the intent each tapped row starts, and how the add-contact menu
 * item fills the contact insert form. Started activities are read back from the shadow instead of
 * run, so the tests see the intents themselves. Two tests make intent resolution strict and expect
 * a toast when no app takes the link or the new contact.
 */
package com.mivorio.dev829696.app990460;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private Contact36224 contact;

    @Before
    public void setUp() {
        // setup runs create, start and resume, so the views are filled before each test reads
        // them.
        contact = Robolectric.buildActivity(Contact36224.class).setup().get();
    }

    private int visibility(int id) {
        return contact.findViewById(id).getVisibility();
    }

    /**
     * performClick runs the row's listener; getNextStartedActivity then returns and removes the
     * intent that was started, or null when there was none.
     */
    private Intent tap(int id) {
        contact.findViewById(id).performClick();
        return shadowOf(contact).getNextStartedActivity();
    }

    @Test
    public void showsTheContactRowsWithTheirSeparatorsAndIcons() {
        assertEquals("Sample Photo Studio", contact.getActionBar().getTitle());
        assertEquals(View.VISIBLE, visibility(R.id.title));
        assertEquals(View.VISIBLE, visibility(R.id.phone1Layout));
        // Phone 2 is GONE while phones 1, 3 and 4 show; the add-contact test depends on this gap.
        assertEquals(View.GONE, visibility(R.id.phone2Layout));
        assertEquals(View.VISIBLE, visibility(R.id.phone4Layout));
        // Only the first phone row shows its icon.
        assertEquals(View.VISIBLE, visibility(R.id.phone1Icon));
        // INVISIBLE, not GONE: the icon keeps its space in the row.
        assertEquals(View.INVISIBLE, visibility(R.id.phone3Icon));
        for (int separator : new int[] { R.id.phoneSeparator, R.id.emailSeparator, R.id.websiteSeparator,
                R.id.descriptionSeparator }) {
            assertEquals(View.VISIBLE, visibility(separator));
        }
        // The address shows on two lines joined by a newline, the same text the insert form later
        // receives.
        assertEquals("12 Sample Street\nSpringfield 12345",
                ((android.widget.TextView) contact.findViewById(R.id.addressText)).getText().toString());
    }

    @Test
    public void eachRowStartsItsApp() {
        Intent dial = tap(R.id.phone3Layout);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The decoded scheme-specific part is the number exactly as shown, with the plus sign and
        // spaces kept.
        assertEquals("+1 555 0102", dial.getData().getSchemeSpecificPart());
        Intent email = tap(R.id.emailLayout);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("hello@example.com", email.getData().getSchemeSpecificPart());
        assertEquals("https://www.example.com/", tap(R.id.websiteLayout).getDataString());
        Intent map = tap(R.id.addressLayout);
        assertEquals("geo", map.getData().getScheme());
        // As DeviceUtils.showMapAtCoordinates builds it, the coordinates appear both after geo:
        // and in the query, followed by the label in parentheses; getSchemeSpecificPart decodes
        // the label's escaped spaces.
        assertEquals("40.7128,-74.0060?q=40.7128,-74.0060(Sample Photo Studio)", map.getData().getSchemeSpecificPart());
    }

    @Test
    public void websiteWithNoBrowserShowsAToast() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, and that failure is what should become the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.websiteLayout).performClick();
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addContactFillsEachPhoneIntoTheNextFreeSlot() {
        // The item goes straight to onOptionsItemSelected; no options menu is inflated.
        contact.onOptionsItemSelected(new RoboMenuItem(R.id.add_contact));
        Intent insert = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Sample Photo Studio", insert.getStringExtra(Insert.NAME));
        assertEquals("Sample Photo Studio", insert.getStringExtra(Insert.COMPANY));
        // Phone 1 takes the primary slot.
        assertEquals("+1 555 0100", insert.getStringExtra(Insert.PHONE));
        assertEquals(Phone.TYPE_WORK, insert.getIntExtra(Insert.PHONE_TYPE, 0));
        // Phone 2 is empty, so phone 3 takes the second slot and phone 4 the third.
        assertEquals("+1 555 0102", insert.getStringExtra(Insert.SECONDARY_PHONE));
        assertEquals(Phone.TYPE_MOBILE, insert.getIntExtra(Insert.SECONDARY_PHONE_TYPE, 0));
        assertEquals("+1 555 0103", insert.getStringExtra(Insert.TERTIARY_PHONE));
        // A label that names no phone type goes as its own text.
        assertEquals("Studio desk", insert.getStringExtra(Insert.TERTIARY_PHONE_TYPE));
        assertEquals("hello@example.com", insert.getStringExtra(Insert.EMAIL));
        assertEquals("12 Sample Street\nSpringfield 12345", insert.getStringExtra(Insert.POSTAL));
        assertEquals(StructuredPostal.TYPE_WORK, insert.getIntExtra(Insert.POSTAL_TYPE, 0));
    }

    @Test
    public void addContactWithNoContactsAppShowsAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With strict resolution no app takes ACTION_INSERT, so the test passes only when the
        // failed start turns into this toast rather than an exception.
        contact.onOptionsItemSelected(new RoboMenuItem(R.id.add_contact));
        assertEquals("No contacts app is available", ShadowToast.getTextOfLatestToast());
    }
}
