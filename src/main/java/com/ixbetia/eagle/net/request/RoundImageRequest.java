/*
 * Builds the body that attaches one image to a round: getInstance turns the round id from text
 * into an int and nests the image path, location flag and client creation time in an ImageEntity.
 */
package com.ixbetia.eagle.net.request;

public class RoundImageRequest {
	public int round_id;//	Integer	是	Round id.
    public ImageEntity image; //	Image	是	照片信息.



    /**
     * Integer.parseInt throws NumberFormatException when roundId is null or is not a decimal int,
     * such as "12a". For example, "42" gives a round_id of 42.
     */
    public static RoundImageRequest getInstance(String roundId,String image_path,int is_location_image,long client_created){
        RoundImageRequest request = new RoundImageRequest();
        request.round_id = Integer.parseInt(roundId);
        request.image = new ImageEntity();
        request.image.image_path = image_path;
        request.image.is_location_image = is_location_image;
        request.image.client_created = client_created;
        return request;
    }


    static public class ImageEntity{



        public String	image_path	;//String	是	Amazon s3 上面的路径.
        public int	is_location_image	;
        public long	client_created	;//Datetime	是	客户端创建这张照片的时间.
    }



}
