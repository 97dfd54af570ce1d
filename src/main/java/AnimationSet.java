/**
 * Builds a set of animation frames from one group of a frame archive, all sharing one skeleton
 * taken from a second archive. The tryLoad variants first check that every frame file and the
 * skeleton file are present and return null if any is absent; only then do they call the
 * constructor, which decodes each file into an AnimFrameSet stored at the index of its file id.
 * The readiness queries read a flag from the frame at a given id.
 */
public class AnimationSet extends BaseHolder {

   static final int maxFrames = 503;
   AnimFrameSet[] frames;

   /**
    * frameId must index a slot the constructor filled; slots for file ids absent from the group
    * stay null.
    */
   public boolean isReady(int frameId) {
      return this.frames[frameId].hasFrameGroup5;
   }

   public boolean isLoaded(int frameId) {
      return this.frames[frameId].hasFrameGroup5;
   }

   /**
    * Same flag as isReady; a RuntimeException is rethrown as whatever SolverMode.decorateException
    * returns for it and a location string.
    */
   public boolean isFrameReady(int frameId, int unused) {
      try {
         return this.frames[frameId].hasFrameGroup5;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("in.ab(").append(')').toString());
      }
   }

   AnimationSet(Archive frameArchive, Archive skeletonArchive, int groupId) {
      // Frames are stored by file id rather than by loop position, so the array is sized by
      // Archive.getGroupCount for this group and may keep null slots.
      this.frames = new AnimFrameSet[Archive.getGroupCount(frameArchive, groupId, 293287441)];
      FrameGroup frameGroup = null;
      int[] fileIds = frameArchive.getFileIds(groupId, -1975345787);

      for(int index = 0; index < fileIds.length; ++index) {
         byte[] data = frameArchive.getFile(groupId, fileIds[index], -1100349530);
         // Only the first file decides the skeleton; later frames reuse the same FrameGroup
         // without reading their own header bytes.
         if(null == frameGroup) {
            // the first two bytes of a frame file hold its skeleton id
            int skeletonId = (data[0] & 255) << 8 | data[1] & 255;
            // For header bytes 0x01 0x2C the id is 0x012C, i.e. 300, so group 300, file 0 of the
            // skeleton archive is fetched.
            byte[] skeletonData = skeletonArchive.getFileOrNull(skeletonId, 0, 1300448010);
            frameGroup = new FrameGroup(skeletonId, skeletonData);
         }

         this.frames[fileIds[index]] = new AnimFrameSet(data, frameGroup);
      }

   }

   /**
    * Returns null unless the whole group and its skeleton are already available, so a caller can
    * retry instead of decoding a partial set; a group with no files, or whose files are all
    * missing, leaves skeletonId at -1 and also yields null.
    */
   public static AnimationSet tryLoad(Archive frameArchive, Archive skeletonArchive, int groupId) {
      boolean complete = true;
      byte[] skeletonData = null;
      int skeletonId = -1;
      int[] fileIds = frameArchive.getFileIds(groupId, -954868913);

      for(int index = 0; index < fileIds.length; ++index) {
         byte[] data = frameArchive.getFileOrNull(groupId, fileIds[index], 1300448010);
         if(null == data) {
            complete = false;
         } else if(-1 == skeletonId) {
            skeletonId = (data[0] & 255) << 8 | data[1] & 255;
         }
      }

      // The skeleton bytes fetched here only decide completeness; the constructor fetches them
      // again.
      if(skeletonId != -1) {
         skeletonData = skeletonArchive.getFileOrNull(skeletonId, 0, 1300448010);
         if(null == skeletonData) {
            complete = false;
         }
      } else {
         complete = false;
      }

      if(false == complete) {
         return null;
      } else {
         // Any exception thrown while decoding is swallowed and reported as null, the same result
         // as missing data.
         try {
            return new AnimationSet(frameArchive, skeletonArchive, groupId);
         } catch (Exception e) {
            return null;
         }
      }
   }

   public static boolean appendNode(LinkedNodeList list, CacheNode node) {
      if(list == null) {
         list.remove(node);
      }

      // The node is appended at the tail, and true is returned on every path that reaches here.
      list.addLast(node);
      return true;
   }

   /**
    * Same availability check and result as tryLoad; it differs only in the masks applied to the
    * two header bytes when reading the skeleton id.
    */
   public static AnimationSet tryLoadMasked(Archive frameArchive, Archive skeletonArchive, int groupId) {
      boolean complete = true;
      byte[] skeletonData = null;
      int skeletonId = -1;
      int[] fileIds = frameArchive.getFileIds(groupId, -1585444697);

      for(int index = 0; index < fileIds.length; ++index) {
         byte[] data = frameArchive.getFileOrNull(groupId, fileIds[index], 1300448010);
         if(null == data) {
            complete = false;
         } else if(-1 == skeletonId) {
            skeletonId = (data[0] & 0x8d39a37b) << 8 | data[1] & 0x50612d6e;
         }
      }

      if(skeletonId != -1) {
         skeletonData = skeletonArchive.getFileOrNull(skeletonId, 0, 1300448010);
         if(null == skeletonData) {
            complete = false;
         }
      } else {
         complete = false;
      }

      if(false == complete) {
         return null;
      } else {
         try {
            return new AnimationSet(frameArchive, skeletonArchive, groupId);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Same flow as tryLoad, differing only in the mask on the second header byte.
    */
   public static AnimationSet tryLoadAlt(Archive frameArchive, Archive skeletonArchive, int groupId) {
      boolean complete = true;
      byte[] skeletonData = null;
      int skeletonId = -1;
      int[] fileIds = frameArchive.getFileIds(groupId, -746848311);

      for(int index = 0; index < fileIds.length; ++index) {
         byte[] data = frameArchive.getFileOrNull(groupId, fileIds[index], 1300448010);
         if(null == data) {
            complete = false;
         } else if(-1 == skeletonId) {
            skeletonId = (data[0] & 255) << 8 | data[1] & 0x84dc0e00;
         }
      }

      if(skeletonId != -1) {
         skeletonData = skeletonArchive.getFileOrNull(skeletonId, 0, 1300448010);
         if(null == skeletonData) {
            complete = false;
         }
      } else {
         complete = false;
      }

      if(false == complete) {
         return null;
      } else {
         try {
            return new AnimationSet(frameArchive, skeletonArchive, groupId);
         } catch (Exception e) {
            return null;
         }
      }
   }
}
