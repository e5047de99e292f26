/*
 * Converts a StoryProject into a JSON settings string and rebuilds a StoryProject from such a
 * string, so the writer and reader must agree on key names such as "photo_data_list", "glwith" and
 * "json_resolution". Writing builds a Gson JsonObject tree and uses each photo's own toJsonObject.
 * Reading uses org.json for the structure, with Gson for the track and narration entries. When
 * reading, photos whose files no longer exist are dropped, and each kept photo takes the aspect
 * ratio of the saved resolution. A separate method pulls only the photo URIs out of the same JSON.
 */
package com.epson.fastfoto.storyv2.slideshow.helper

import android.content.ContentResolver

import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.storyv2.slideshow.data.model.DurationMode
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class StoryMakingHelper {
    private val resource = FastFotoApplication.INSTANCE.resources
    private val path = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + FastFotoApplication.INSTANCE.context().packageName + "/"
    /**
     * Enum fields are stored by their toString text so the reader can restore them with valueOf.
     * photoSource must be non-null here because its photo list is dereferenced with !!.
     */
    fun getSettingStoryInJson(storyProject: StoryProject): String{
        val jsonPrt = JsonObject()
        val photoList = JsonArray()

        for(photoData in storyProject.photoSource?.photoDataList!!){
            val photoDataJson = photoData.toJsonObject()
            photoList.add(photoDataJson)
        }
        // The track is written as a nested Gson tree rather than a string; the reader gets its
        // JSON text back with getString.
        val track : JsonElement = Gson().toJsonTree(storyProject.track)
        jsonPrt.addProperty("story_project_key", storyProject.storyProjectKey)
        jsonPrt.add("photo_data_list", photoList)
        jsonPrt.add("track", track)
        jsonPrt.addProperty("durationMode", storyProject.durationMode.toString())
        jsonPrt.addProperty("transition_effect",  storyProject.currentMovieTransition.toString())
        // The key is spelled "glwith" and must stay identical to the key read in
        // readStorySettingFromJson.
        jsonPrt.addProperty("glwith" , storyProject.glWidth)
        jsonPrt.addProperty("glheight" , storyProject.glHeight)
        val narrationList = JsonArray()
        for(narrationInfo in storyProject.overallNarrationList){
            val list = Gson().toJsonTree(narrationInfo)
            narrationList.add(list)
        }
        jsonPrt.add("narration_list", narrationList)
        // Ken Burns is saved as false when the project has no photo source.
        jsonPrt.addProperty("kenburns_enable" , storyProject.photoSource?.isKenBurnOn ?: false)
        jsonPrt.addProperty("json_resolution" , storyProject.resolution.toString() )
        jsonPrt.addProperty("fixed_duration", storyProject.fixedDuration)
        jsonPrt.addProperty("title_story" , storyProject.currentTitleStory)
        return jsonPrt.toString()
    }

    /**
     * Every key written by getSettingStoryInJson is read with a strict get* call, so a missing or
     * mistyped key raises JSONException and the method returns null.
     */
    fun readStorySettingFromJson(json: String): StoryProject? {
        try {
            val jsonPrt = JSONObject(json)
            var track = Gson().fromJson(jsonPrt.getString("track"), Track ::class.java)
            // If Gson yields no track, a default built from a bundled raw resource with the
            // packaged title string is used instead.
            if(track == null){
                track = Track(resource.getString(R.string.fragment_select_music_content_1), path+R.raw.epson_thinkup_fastfoto, 0, isAssets = false, isSoundEffect = false)

            }
            val storyProjectKey = jsonPrt.getString("story_project_key")
            val photoList = jsonPrt.getJSONArray("photo_data_list") ?: return null
            val list: MutableList<PhotoData> = ArrayList()
            val jsonResolution = jsonPrt.getString("json_resolution")
            // The resolution is parsed before the photo loop because each kept photo copies its
            // ratioW and ratioH.
            val resolution = StoryResolution.valueOf(jsonResolution)
            for (i in 0 until photoList.length()) {
                val photo = PhotoData.createPhotoDataFromJson(FastFotoApplication.INSTANCE, photoList.getJSONObject(i))
                // Photos whose files no longer exist are skipped
                if (photo != null) {
                    if (File(photo.uri).exists()) {
                        // Each photo's text overlays are rebuilt from the "text_infos" array of
                        // that same photo entry before the photo is added.
                        val textInfos = photoList.getJSONObject(i).getJSONArray("text_infos") ?: return null
                        val listTI = mutableListOf<TextInfo>()
                        for (j in 0 until textInfos.length()) {
                            val item = textInfos.getJSONObject(j)
                            listTI.add(TextInfo.createTextInfoFromJson(item))
                        }
                        photo.setArrayTextInfos(listTI)
                        list.add(photo)
                        photo.ratioW = resolution.ratioW
                        photo.ratioH = resolution.ratioH
                    }
                }
            }
            val durationMode = jsonPrt.getString("durationMode")
            val fixedDuration =  jsonPrt.getInt("fixed_duration")
            val transitionEffect = jsonPrt.getString("transition_effect")
            val glWidth = jsonPrt.getInt("glwith")
            val glHeight = jsonPrt.getInt("glheight")
            // Only the photo source, track and resolution go through the constructor; the
            // remaining settings are assigned afterwards.
            val storyProject  = StoryProject(
                photoSource = PhotoSource(list),
                track = track,
                resolution = resolution)
            storyProject.storyProjectKey = storyProjectKey
            storyProject.currentMovieTransition = PhotoData.TransitionEffectType.valueOf(transitionEffect)
            storyProject.durationMode = DurationMode.valueOf(durationMode)
            storyProject.fixedDuration = fixedDuration
            storyProject.glWidth = glWidth
            storyProject.glHeight = glHeight
            // Cleared so that the project holds only the saved narrations, whatever the
            // constructor put there.
            storyProject.overallNarrationList.clear()
            val narrationList = jsonPrt.getJSONArray("narration_list")
            for (i in 0 until narrationList.length()) {
                // Each array item's JSON text is parsed by Gson back into a NarrationInfo, in
                // saved order.
                val item = Gson().fromJson(narrationList.getString(i).toString(), NarrationInfo ::class.java)
                storyProject.overallNarrationList.add(item)
            }
            storyProject.photoSource?.isKenBurnOn = jsonPrt.getBoolean("kenburns_enable")
            val titleStory = jsonPrt.getString("title_story")
            storyProject.currentTitleStory = titleStory
            return storyProject
        } catch (e: JSONException) {
            return null
        }
    }
    /**
     * Returns every photo's "uri" in saved order without checking that the files exist, unlike
     * readStorySettingFromJson. Returns null when the JSON is malformed or a key is missing.
     */
    fun getSelectPhotoItemListToStorySettingJson(json: String): ArrayList<String>? {
        return try {
            val photoList = JSONObject(json).getJSONArray("photo_data_list") ?: return null
            val list = arrayListOf<String>()
            for (i in 0 until photoList.length()) {
                list.add(photoList.getJSONObject(i).getString("uri"))
            }
            list
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * True only for an exact, case-sensitive match against a TransitionEffectType constant name.
     */
    private fun checkTypeTransitionEffect(type: String) : Boolean {
        for (e in PhotoData.TransitionEffectType.values()) {
            if (e.name == type) {
                return true
            }
        }
        return false
    }
}
