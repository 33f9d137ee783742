/*
 * Drives EditCommunityActivity under Robolectric against a fresh StubApiServer per test, logged in
 * as u1. Each test checks both what the screen shows and what the server stored for community c1.
 * The helpers work in a set order. open launches the screen from a model parsed out of the
 * server's c1 JSON, and tap moves the clock past the click guard before clicking. pick, agree and
 * yes answer the sheets and dialogs it raises. screen takes over the next activity it started,
 * edits and saves it, then feeds its result back. field reads the server's copy after each step.
 */
package com.lanmedor.sdk.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.lanmedor.sdk.R
import com.lanmedor.sdk.data.model.CommunityModel
import com.lanmedor.sdk.startStubServer
import com.lanmedor.sdk.waitUntil
import com.lanmedor.stubs.StubApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Silences the deprecation of calls such as getSerializableExtra(String).
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class EditCommunityActivityTest {
    private lateinit var server: StubApiServer

    @Before
    fun start() {
        server = startStubServer() // u1: leader of c1
    }

    @After
    fun stop() = server.stop()

    /**
     * Role defaults to 1, under which the delete row shows; tests pass 3 to open the screen as a
     * role without it.
     */
    private fun model(role: Int = 1) = Gson().fromJson(server.community("c1"), CommunityModel::class.java).apply { loggedInUserRole = role }

    private fun open(model: CommunityModel, fetch: Boolean = false): EditCommunityActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditCommunityActivity::class.java)
            .putExtra("community_model", model).putExtra("should_api_call", fetch)
        // setup runs create, start and resume, so the screen is fully shown before the test
        // touches it.
        return Robolectric.buildActivity(EditCommunityActivity::class.java, intent).setup().get()
    }

    /**
     * Reads c1 as the server holds it now. The !! fails the test if the community was deleted, so
     * the delete test reads community directly.
     */
    private fun field(key: String) = server.community("c1")!!.get(key)

    // Clicks closer than 500 ms apart are dropped, so the clock moves on first.
    private fun tap(a: Activity, id: Int) {
        // One second is past the 500 ms guard, so this click is never dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.findViewById<View>(id).performClick()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Flattens a view tree depth first, each group before its children, so indices follow layout
     * order.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** Clicks the bottom-sheet row whose text starts with title. */
    private fun pick(title: String) = views(ShadowDialog.getLatestDialog().window!!.decorView)
        .first { it is TextView && it.text.startsWith(title) }.performClick()

    private fun agree() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so whatever the click posts, such as the next sheet, exists before the test reads
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Unlike agree it does not idle; callers wait on the outcome instead.
     */
    private fun yes() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_yes).performClick()

    /** Opens the screen the edit activity started, fills it, saves, and hands its result back. */
    private fun <T : Activity> screen(a: Activity, cls: Class<T>, forResult: Boolean = true, fill: (T) -> Unit): T {
        // nextStartedActivity consumes the started intent, so each call checks the next screen in
        // order.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(cls.name, started.component!!.className)
        // Built from the same intent, so the screen gets the extras the edit activity put in.
        val s = Robolectric.buildActivity(cls, started).setup().get()
        fill(s)
        s.findViewById<View>(R.id.btnEditSave).performClick()
        // Saving may wait for the server, so the looper runs until the screen finishes itself.
        waitUntil { s.isFinishing }
        // Without forResult nothing is handed back, so the welcome-loop test shows the edit screen
        // picking up the change without an activity result.
        if (forResult) shadowOf(a).receiveResult(started, shadowOf(s).resultCode, shadowOf(s).resultIntent)
        return s
    }

    /**
     * Every EditText in llEditList, in layout order, so tests address fields by index.
     */
    private fun edits(s: Activity) = views(s.findViewById(R.id.llEditList)).filterIsInstance<EditText>()

    @Test
    fun showsIntentModelThenFetchedCommunity() {
        // The intent says role 3 and description old; the fetched copy must win for both.
        val a = open(model(role = 3).apply { description = "old" }, fetch = true)
        waitUntil { text(a, R.id.tvDescription) == "All about gadgets." }
        assertEquals("Tech Club", text(a, R.id.tvDisplayName))
        assertEquals("techclub", text(a, R.id.tvHandle))
        // The picture view shows initials, TC from Tech Club; isShown skips hidden views.
        assertTrue(views(a.findViewById(R.id.llDp)).any { it is TextView && it.isShown && it.text == "TC" })
        assertEquals("Acme", text(a, R.id.tvBrandName))
        // With no banner the upload row shows; twitter stays hidden until the links test sets one.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llUploadBanner).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivLinkedIn).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.ivTwitter).visibility)
        assertEquals("Public", text(a, R.id.tvCommunityType))
        assertEquals("Who can create loops", text(a, R.id.tvActionTitle))
        assertEquals("Everyone", text(a, R.id.tvOptionTitle))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llDeletCommunity).visibility) // the server says leader
    }

    @Test
    fun editsNameDescriptionCategoriesLinksAndGuidelines() {
        val a = open(model())
        tap(a, R.id.llDisplayName)
        screen(a, EditCommunityDisplayNameActivity::class.java) { it.findViewById<EditText>(R.id.etEditValue).setText("Gadget Club") }
        assertEquals("Gadget Club", text(a, R.id.tvDisplayName))
        assertEquals("Gadget Club", field("name").asString)

        tap(a, R.id.llDescription)
        screen(a, EditCommunityDescriptionActivity::class.java) { it.findViewById<EditText>(R.id.etEditValue).setText("New") }
        assertEquals("New", text(a, R.id.tvDescription))
        assertEquals("New", field("description").asString)

        tap(a, R.id.llCategories)
        screen(a, AddEditCommunityCategoriesActivity::class.java) { s ->
            waitUntil { s.findViewById<LinearLayout>(R.id.llEditList).childCount == 4 }
            val boxes = views(s.findViewById(R.id.llEditList)).filterIsInstance<CheckBox>()
            assertTrue(boxes[0].isChecked)
            boxes[1].isChecked = true
        }
        assertEquals("Technology, Music", text(a, R.id.tvCategories))
        assertEquals("cat2", field("categories").asJsonArray[1].asJsonObject["category_id"].asString)

        tap(a, R.id.llLinks)
        screen(a, EditCommunityLinksActivity::class.java) { s ->
            assertEquals("techclub", edits(s)[0].text.toString())
            edits(s)[1].setText("tclub")
        }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivTwitter).visibility)
        assertEquals("tclub", field("twitter_id").asString)

        tap(a, R.id.llCommunityGuideLine)
        screen(a, GuidelinesActivity::class.java) { s ->
            assertEquals("Be kind", edits(s)[0].text.toString())
            // Index 2 becomes the second guideline's title, as the model and server then show.
            edits(s)[2].setText("No spam")
        }
        assertEquals(listOf("Be kind", "No spam"), a.communityModel!!.guideLines!!.map { it.title })
        assertEquals("No spam", field("guidelines").asJsonArray[1].asJsonObject["title"].asString)
    }

    @Test
    fun setsWelcomeLoop() {
        val a = open(model())
        tap(a, R.id.llWelcomeLoop)
        screen(a, LoopDetailsActivity::class.java, forResult = false) { it.findViewById<EditText>(R.id.etEditValue).setText("loop9") }
        assertEquals("loop9", a.communityModel!!.welcomeLoopId)
        assertEquals("loop9", field("welcome_loop_id").asString)
    }

    @Test
    fun switchesTypeAndWhoCanCreateLoops() {
        val a = open(model())
        tap(a, R.id.llCommunityType)
        pick("Private")
        yes()
        waitUntil { text(a, R.id.tvCommunityType) == "Private" }
        // Switching to Private also changes the loop-creation label to Members.
        assertEquals("Members", text(a, R.id.tvOptionTitle))
        assertEquals(2, field("type").asInt)

        tap(a, R.id.llWhoCanCreateLoops)
        pick("Moderators only")
        // This choice saves without a yes dialog, unlike the type change.
        waitUntil { text(a, R.id.tvOptionTitle) == "Moderators only" }
        assertEquals(2, field("action_list").asJsonArray[0].asJsonObject["access_type_id"].asInt)
    }

    @Test
    fun failedTypeChangeKeepsType() {
        server.stop()
        server = startStubServer("u3") // a member may not edit
        val a = open(model())
        tap(a, R.id.llCommunityType)
        pick("Private")
        yes()
        // The latest dialog after yes is the progress one; its closing marks the request's end.
        val progress = ShadowDialog.getLatestDialog()
        waitUntil { !progress.isShowing }
        // UI, model and server all keep type 1, Public.
        assertEquals("Public", text(a, R.id.tvCommunityType))
        assertEquals(1, a.communityModel!!.type)
        assertEquals(1, field("type").asInt)
    }

    @Test
    fun leavesAsModerator() {
        val a = open(model())
        tap(a, R.id.llModerators)
        // Two rows for the two moderators; the click in screen leaves the role.
        screen(a, ModeratorsActivity::class.java) { assertEquals(2, it.findViewById<LinearLayout>(R.id.llEditList).childCount) }
        // After leaving, the edit screen closes itself and returns the updated model.
        assertTrue(a.isFinishing)
        val back = shadowOf(a).resultIntent.getSerializableExtra("community_model") as CommunityModel
        assertEquals(listOf("u2"), back.moderatorList!!.map { it.userId })
        assertEquals(3, back.loggedInUserRole)
        assertEquals(1, field("moderators").asJsonArray.size())
    }

    @Test
    fun uploadsDpFromGalleryAndRemovesBanner() {
        // A banner is set so the sheet can offer its removal later.
        val a = open(model().apply { banner = "http://127.0.0.1/b.jpg" })
        tap(a, R.id.llDp)
        agree()
        // With no picture to remove, the dp sheet hides the remove row.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.llRemovePhoto).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtSelect).performClick()
        val gallery = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, gallery.action)
        // A real 40×40 PNG gives the picked Uri readable image data.
        val png = File(a.cacheDir, "pick.png").also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val crop = shadowOf(a).nextStartedActivity
        assertEquals("com.android.camera.action.CROP", crop.action)
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, Intent())
        // The upload runs after the crop result; the server stores a path under /uploads/ named by
        // the upload key.
        waitUntil { field("dp").asString.endsWith(".jpg") }
        assertEquals(1, server.uploads.size)
        assertTrue(field("dp").asString.endsWith("/uploads/" + server.uploads.keys.first()))
        waitUntil { a.communityModel!!.dp == a.imageToSet } // the model returned on back holds the new picture

        tap(a, R.id.ivBanner)
        agree()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Remove banner", (sheet.findViewById<TextView>(R.id.tvRemovePhoto)).text.toString())
        sheet.findViewById<View>(R.id.llRemovePhoto).performClick()
        yes()
        waitUntil { a.findViewById<View>(R.id.llUploadBanner).visibility == View.VISIBLE }
        assertEquals("", field("banner").asString)

        // Camera: permission request 101, then the capture intent once granted.
        tap(a, R.id.llDp)
        agree()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtCapture).performClick()
        assertEquals(101, shadowOf(a).lastRequestedPermission.requestCode)
        a.onRequestPermissionsResult(101, arrayOf(), intArrayOf()) // an interrupted request answers nothing
        shadowOf(a.application as Application).grantPermissions(Manifest.permission.CAMERA)
        a.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Only the granted answer starts the capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun leaderDeletesCommunityMemberSeesNoDeleteRow() {
        // Role 3 hides the delete row; the default role 1 shows it.
        assertEquals(View.GONE, open(model(role = 3)).findViewById<View>(R.id.llDeletCommunity).visibility)
        val a = open(model())
        tap(a, R.id.tvDeleteCommunity)
        yes()
        waitUntil { a.isFinishing }
        assertNull(server.community("c1"))
        // The deletion also writes an event line to the log.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("event: Community Deleted") })
    }

    @Test
    fun brandCapsuleOpensProfile() {
        val a = open(model())
        tap(a, R.id.llBrand)
        // The started intent's data is the brand's profile address, and the click is logged as an
        // event.
        assertEquals("https://example.com/brands/acme", shadowOf(a).nextStartedActivity.dataString)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("event: Brand Capsule Clicked") })
    }

    @Test
    fun backReturnsModelOnlyAfterChange() {
        val unchanged = open(model())
        // Back without a change finishes with RESULT_CANCELED.
        unchanged.onBackPressedDispatcher.onBackPressed()
        assertTrue(unchanged.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).resultCode)

        val a = open(model())
        tap(a, R.id.llDescription)
        screen(a, EditCommunityDescriptionActivity::class.java) { it.findViewById<EditText>(R.id.etEditValue).setText("Changed") }
        // After an edit the toolbar back button returns RESULT_OK with the changed model.
        tap(a, R.id.ivBack)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("Changed", (shadowOf(a).resultIntent.getSerializableExtra("community_model") as CommunityModel).description)
    }
}
