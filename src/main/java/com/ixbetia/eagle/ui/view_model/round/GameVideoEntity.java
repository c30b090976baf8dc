/*
 * Serializable container for a list of video descriptions. Each nested VideoInfo holds one clip's
 * type, tag label, file and thumbnail paths, tagged user id and hole. VideoInfo must stay
 * Serializable, because serializing the outer object also writes every element of the list.
 */
package com.ixbetia.eagle.ui.view_model.round;

import java.io.Serializable;
import java.util.List;

public class GameVideoEntity implements Serializable {

	/**
	 * Static, so it can be built and serialized without an outer GameVideoEntity instance.
	 */
	public static class VideoInfo implements Serializable {


		/*-------------------- Attributes -------------------*/

		// 视频类型
		private int type;

		// 创建视频时的标签
		private String		tagInfo;

		// 视频文件地址
		private String		videoPath;

		// 缩略图文件地址
		private String		thumnail;

		// 标记的用户 id
		private Long		tagUserId;

		// 视频对应的球洞
		private String hole;

		/*-------------------- Functions -------------------*/

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getTagInfo() {
			return tagInfo;
		}

		public void setTagInfo(String tagInfo) {
			this.tagInfo = tagInfo;
		}

		public String getVideoPath() {
			return videoPath;
		}

		public void setVideoPath(String videoPath) {
			this.videoPath = videoPath;
		}

		public String getThumnail() {
			return thumnail;
		}

		public void setThumnail(String thumnail) {
			this.thumnail = thumnail;
		}

		public Long getTagUserId() {
			return tagUserId;
		}

		public void setTagUserId(Long tagUserId) {
			this.tagUserId = tagUserId;
		}

		public void setHole(String hole) {
			this.hole = hole;
		}

		public String getHole() {
			return hole;
		}
	}


	/*-------------------- Attributes -------------------*/

	private List<VideoInfo> videos;


	/*-------------------- Functions -------------------*/

	public List<VideoInfo> getVideos() {
		// Returns null until setVideos is called, because the field has no initializer.
		return videos;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through getVideos.
	 */
	public void setVideos(List<VideoInfo> videos) {
		this.videos = videos;
	}
}
