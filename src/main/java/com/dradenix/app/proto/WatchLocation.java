/*
 * Declares four protocol buffer message classes, each with a nested Builder, that convert between
 * Java objects and the protobuf wire format: a record of string and integer fields, a list of such
 * records with two int64 values, a list of items with a bool flag, and an item holding an id, raw
 * bytes and one embedded record. A Builder owns one mutable message in its result field; setters
 * write straight into it, and build or buildPartial hands that object over and detaches it, so
 * each builder yields one message. The static parseFrom methods run a fresh Builder through a
 * tag-by-tag mergeFrom loop and then buildParsed. writeTo first fills the memoized size, then
 * writes present fields in field-number order followed by preserved unknown fields. The outer
 * static initializer builds the file descriptor plus per-message descriptors and accessor tables,
 * and each nested class calls internalForceInit from its own static block so that setup has run
 * before its descriptor is needed.
 */
package com.dradenix.app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

/**
 *  手表位置消息
 */
public final class WatchLocation {
	/**
	 * The private constructor keeps code outside this class from creating an instance; callers use
	 * only the static members and nested message types.
	 */
	private WatchLocation() {
	}

	/**
	 * Adds nothing to the registry; the parse paths still take an ExtensionRegistryLite and pass
	 * it on to parseUnknownField for fields they do not recognise.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Message with seven optional scalar fields, numbered 1 to 7, each stored as a value plus a
	 * separate presence flag; instances are filled only through LocationInfo.Builder and also
	 * appear embedded in LocationList and SOSItem.
	 */
	public static final class LocationInfo extends GeneratedMessage {
		// Use LocationInfo.newBuilder() to construct.
		private LocationInfo() {
			// Used by Builder.create and Builder.clear to get a fresh mutable instance; initFields
			// has nothing to set here because every field already has an initializer.
			initFields();
		}

		/**
		 * Skips initFields; only the static block below uses it, to make the default instance
		 * before the outer class's descriptors are set up.
		 */
		private LocationInfo(boolean noInit) {
		}

		/**
		 * Shared instance with no field present; Builder.mergeFrom compares against it by identity
		 * and returns early, since it has nothing to copy.
		 */
		private static final LocationInfo defaultInstance;

		public static LocationInfo getDefaultInstance() {
			return defaultInstance;
		}

		public LocationInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return WatchLocation.internal_static_LocationInfo_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchLocation.internal_static_LocationInfo_fieldAccessorTable;
		}

		// optional string lon = 1;
		public static final int LON_FIELD_NUMBER = 1;
		/**
		 * Presence flag for lon. writeTo, getSerializedSize and Builder.mergeFrom test this flag
		 * rather than the value, so a field explicitly set to its default value is still written
		 * and copied, while an unset one is skipped.
		 */
		private boolean hasLon;
		private String lon_ = "";

		public boolean hasLon() {
			return hasLon;
		}

		public String getLon() {
			return lon_;
		}

		// optional string lat = 2;
		public static final int LAT_FIELD_NUMBER = 2;
		private boolean hasLat;
		private String lat_ = "";

		public boolean hasLat() {
			return hasLat;
		}

		public String getLat() {
			return lat_;
		}

		// optional string location = 3;
		public static final int LOCATION_FIELD_NUMBER = 3;
		private boolean hasLocation;
		private String location_ = "";

		public boolean hasLocation() {
			return hasLocation;
		}

		public String getLocation() {
			return location_;
		}

		// optional int64 time = 4;
		public static final int TIME_FIELD_NUMBER = 4;
		private boolean hasTime;
		/**
		 * Written as a varint, so small non-negative values take few bytes and any negative value
		 * takes ten.
		 */
		private long time_ = 0L;

		public boolean hasTime() {
			return hasTime;
		}

		public long getTime() {
			return time_;
		}

		// optional int32 type = 5;
		public static final int TYPE_FIELD_NUMBER = 5;
		private boolean hasType;
		/**
		 * int32 fields are sign-extended before varint encoding, so a negative type, radius or
		 * realRadius also costs ten bytes plus its tag.
		 */
		private int type_ = 0;

		public boolean hasType() {
			return hasType;
		}

		public int getType() {
			return type_;
		}

		// optional int32 radius = 6;
		public static final int RADIUS_FIELD_NUMBER = 6;
		private boolean hasRadius;
		private int radius_ = 0;

		public boolean hasRadius() {
			return hasRadius;
		}

		public int getRadius() {
			return radius_;
		}

		// optional int32 realRadius = 7;
		public static final int REALRADIUS_FIELD_NUMBER = 7;
		private boolean hasRealRadius;
		private int realRadius_ = 0;

		public boolean hasRealRadius() {
			return hasRealRadius;
		}

		public int getRealRadius() {
			return realRadius_;
		}

		/**
		 * Empty for this type; the no-arg constructor and the static block still call it so all
		 * four message classes follow the same construction sequence.
		 */
		private void initFields() {
		}

		/**
		 * No field is required, so this always returns true, and build and buildParsed never throw
		 * an uninitialized-message error for this type.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes only fields whose presence flag is set, in ascending field number, using the same
		 * numbers that getSerializedSize and the parse switch use; changing a number in one place
		 * but not the others breaks round trips.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			// The returned size is discarded; the call only fills memoizedSerializedSize before
			// any bytes are written.
			getSerializedSize();
			if (hasLon()) {
				output.writeString(1, getLon());
			}
			if (hasLat()) {
				output.writeString(2, getLat());
			}
			if (hasLocation()) {
				output.writeString(3, getLocation());
			}
			if (hasTime()) {
				output.writeInt64(4, getTime());
			}
			if (hasType()) {
				output.writeInt32(5, getType());
			}
			if (hasRadius()) {
				output.writeInt32(6, getRadius());
			}
			if (hasRealRadius()) {
				output.writeInt32(7, getRealRadius());
			}
			// Unknown fields are appended after the known ones, so fields that were read but not
			// recognised survive a parse-and-write round trip.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Real sizes are zero or more, so -1 marks "not computed yet". Nothing resets the cache,
		 * so it is only correct once the fields have stopped changing, as on a built message.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Sums the encoded size of each present field plus the unknown fields, caches the total
		 * and returns it; later calls return the cached value at once.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (hasLon()) {
				// Tag byte plus length varint plus UTF-8 bytes: for lon "12.5" that is 1 + 1 + 4 =
				// 6 bytes.
				size += CodedOutputStream.computeStringSize(1, getLon());
			}
			if (hasLat()) {
				size += CodedOutputStream.computeStringSize(2, getLat());
			}
			if (hasLocation()) {
				size += CodedOutputStream.computeStringSize(3,
						getLocation());
			}
			if (hasTime()) {
				// For time 300 the varint needs two bytes because 300 exceeds 127, so the field
				// costs 1 + 2 = 3 bytes.
				size += CodedOutputStream.computeInt64Size(4, getTime());
			}
			if (hasType()) {
				size += CodedOutputStream.computeInt32Size(5, getType());
			}
			if (hasRadius()) {
				size += CodedOutputStream.computeInt32Size(6, getRadius());
			}
			if (hasRealRadius()) {
				size += CodedOutputStream.computeInt32Size(7, getRealRadius());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every parseFrom overload follows the same path: a fresh Builder, one mergeFrom over the
		 * whole input, then buildParsed, which turns any uninitialized-message error into an
		 * InvalidProtocolBufferException.
		 */
		public static LocationInfo parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static LocationInfo parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static LocationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static LocationInfo parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static LocationInfo parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static LocationInfo parseFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
					.buildParsed();
		}

		/**
		 * Reads a varint length prefix and then exactly that many bytes as one message, so several
		 * messages can follow each other on one stream; returns null when mergeDelimitedFrom
		 * reports that no further message is there.
		 */
		public static LocationInfo parseDelimitedFrom(
				java.io.InputStream input) throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static LocationInfo parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static LocationInfo parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		/**
		 * No cast is needed here because this Builder declares the mergeFrom(CodedInputStream,
		 * ExtensionRegistryLite) overload itself, returning Builder.
		 */
		public static LocationInfo parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies every present field and the unknown fields of the prototype into a fresh builder;
		 * the prototype itself is left unchanged.
		 */
		public static Builder newBuilder(LocationInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Holds one mutable LocationInfo in result. After build or buildPartial returns, result is
		 * null: clear and buildPartial throw IllegalStateException, and the field setters fail
		 * with a NullPointerException, so a builder produces one message only.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> {
			private LocationInfo result;

			// Construct using WatchLocation.LocationInfo.newBuilder()
			private Builder() {
			}

			/**
			 * The only way to obtain a Builder; it pairs the builder with a new, empty message for
			 * the setters to fill.
			 */
			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new LocationInfo();
				return builder;
			}

			protected LocationInfo internalGetResult() {
				return result;
			}

			/**
			 * Replaces the message under construction with an empty one, dropping all fields and
			 * unknown fields; only valid before build.
			 */
			public Builder clear() {
				if (result == null) {
					throw new IllegalStateException(
							"Cannot call clear() after build().");
				}
				result = new LocationInfo();
				return this;
			}

			/**
			 * Copies the present fields into an independent builder through mergeFrom; like the
			 * setters it needs result to be non-null, so it only works before build.
			 */
			public Builder clone() {
				return create().mergeFrom(result);
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return LocationInfo.getDescriptor();
			}

			public LocationInfo getDefaultInstanceForType() {
				return LocationInfo.getDefaultInstance();
			}

			public boolean isInitialized() {
				return result.isInitialized();
			}

			/**
			 * Because isInitialized is always true for this type, this reduces to buildPartial,
			 * including its exception when called a second time.
			 */
			public LocationInfo build() {
				if (result != null && !isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return buildPartial();
			}

			/**
			 * Used only by the parse methods, right after newBuilder, so result is never null
			 * here; the check exists to report failures as the checked parse exception type.
			 */
			private LocationInfo buildParsed()
					throws InvalidProtocolBufferException {
				if (!isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return buildPartial();
			}

			/**
			 * Hands over the message object itself rather than a copy and then drops the builder's
			 * reference to it.
			 */
			public LocationInfo buildPartial() {
				if (result == null) {
					throw new IllegalStateException(
							"build() has already been called on this Builder.");
				}
				LocationInfo returnMe = result;
				// Clearing result stops later setter calls on this builder from changing a message
				// that callers already hold.
				result = null;
				return returnMe;
			}

			/**
			 * A LocationInfo goes through the typed merge below; any other Message goes to the
			 * library's descriptor-based merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof LocationInfo) {
					return mergeFrom((LocationInfo) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Present fields of other overwrite the builder's values and absent ones leave them
			 * alone: builder lon "1", lat "2" merged with other holding only lat "3" gives lon
			 * "1", lat "3".
			 */
			public Builder mergeFrom(LocationInfo other) {
				if (other == LocationInfo.getDefaultInstance())
					return this;
				if (other.hasLon()) {
					setLon(other.getLon());
				}
				if (other.hasLat()) {
					setLat(other.getLat());
				}
				if (other.hasLocation()) {
					setLocation(other.getLocation());
				}
				if (other.hasTime()) {
					setTime(other.getTime());
				}
				if (other.hasType()) {
					setType(other.getType());
				}
				if (other.hasRadius()) {
					setRadius(other.getRadius());
				}
				if (other.hasRealRadius()) {
					setRealRadius(other.getRealRadius());
				}
				// Unknown fields from other are merged into the builder's own rather than
				// replacing them.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads tags until the end of input or an end-group tag. Known tags set their field,
			 * and a field that occurs twice keeps its last value; every other tag is kept in the
			 * unknown-field set.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				// Seeded with the builder's current unknown fields, so unknown fields from earlier
				// merges are kept alongside the new ones.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					// A tag is the field number shifted left by three bits, ORed with the wire
					// type.
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of the input, which ends this message normally.
					case 0:
						this.setUnknownFields(unknownFields.build());
						return this;
					// The position of default among the cases does not matter in Java. A known
					// field number with an unexpected wire type lands here too: field 1 sent as a
					// varint has tag 8, not 10, so it is stored as unknown and lon stays unset.
					default: {
						// parseUnknownField returns false when it meets an end-group tag, which
						// ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						break;
					}
					// 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
					case 10: {
						setLon(input.readString());
						break;
					}
					case 18: {
						setLat(input.readString());
						break;
					}
					case 26: {
						setLocation(input.readString());
						break;
					}
					// 32 is field 4 with wire type 0 (varint): (4 << 3) | 0; likewise 40, 48 and
					// 56 are fields 5, 6 and 7.
					case 32: {
						setTime(input.readInt64());
						break;
					}
					case 40: {
						setType(input.readInt32());
						break;
					}
					case 48: {
						setRadius(input.readInt32());
						break;
					}
					case 56: {
						setRealRadius(input.readInt32());
						break;
					}
					}
				}
			}

			// optional string lon = 1;
			public boolean hasLon() {
				return result.hasLon();
			}

			public String getLon() {
				return result.getLon();
			}

			public Builder setLon(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// The null check above runs before either assignment, so a rejected call leaves
				// both the flag and the value as they were.
				result.hasLon = true;
				result.lon_ = value;
				return this;
			}

			/**
			 * Resets the value to the default instance's value and drops the presence flag, so
			 * writeTo skips the field again.
			 */
			public Builder clearLon() {
				result.hasLon = false;
				result.lon_ = getDefaultInstance().getLon();
				return this;
			}

			// optional string lat = 2;
			public boolean hasLat() {
				return result.hasLat();
			}

			public String getLat() {
				return result.getLat();
			}

			public Builder setLat(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.hasLat = true;
				result.lat_ = value;
				return this;
			}

			public Builder clearLat() {
				result.hasLat = false;
				result.lat_ = getDefaultInstance().getLat();
				return this;
			}

			// optional string location = 3;
			public boolean hasLocation() {
				return result.hasLocation();
			}

			public String getLocation() {
				return result.getLocation();
			}

			public Builder setLocation(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.hasLocation = true;
				result.location_ = value;
				return this;
			}

			public Builder clearLocation() {
				result.hasLocation = false;
				result.location_ = getDefaultInstance().getLocation();
				return this;
			}

			// optional int64 time = 4;
			public boolean hasTime() {
				return result.hasTime();
			}

			public long getTime() {
				return result.getTime();
			}

			/**
			 * Primitive setters have no null case, so they just set the flag and store the value.
			 */
			public Builder setTime(long value) {
				result.hasTime = true;
				result.time_ = value;
				return this;
			}

			public Builder clearTime() {
				result.hasTime = false;
				result.time_ = 0L;
				return this;
			}

			// optional int32 type = 5;
			public boolean hasType() {
				return result.hasType();
			}

			public int getType() {
				return result.getType();
			}

			public Builder setType(int value) {
				result.hasType = true;
				result.type_ = value;
				return this;
			}

			public Builder clearType() {
				result.hasType = false;
				result.type_ = 0;
				return this;
			}

			// optional int32 radius = 6;
			public boolean hasRadius() {
				return result.hasRadius();
			}

			public int getRadius() {
				return result.getRadius();
			}

			public Builder setRadius(int value) {
				result.hasRadius = true;
				result.radius_ = value;
				return this;
			}

			public Builder clearRadius() {
				result.hasRadius = false;
				result.radius_ = 0;
				return this;
			}

			// optional int32 realRadius = 7;
			public boolean hasRealRadius() {
				return result.hasRealRadius();
			}

			public int getRealRadius() {
				return result.getRealRadius();
			}

			public Builder setRealRadius(int value) {
				result.hasRealRadius = true;
				result.realRadius_ = value;
				return this;
			}

			public Builder clearRealRadius() {
				result.hasRealRadius = false;
				result.realRadius_ = 0;
				return this;
			}
		}

		static {
			defaultInstance = new LocationInfo(true);
			WatchLocation.internalForceInit();
			defaultInstance.initFields();
		}
	}

	/**
	 * Message holding a repeated list of LocationInfo elements (field 1) plus two optional int64
	 * fields; the list starts as the shared empty list and only becomes a real ArrayList inside a
	 * builder.
	 */
	public static final class LocationList extends GeneratedMessage {
		// Use LocationList.newBuilder() to construct.
		private LocationList() {
			initFields();
		}

		private LocationList(boolean noInit) {
		}

		private static final LocationList defaultInstance;

		public static LocationList getDefaultInstance() {
			return defaultInstance;
		}

		public LocationList getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return WatchLocation.internal_static_LocationList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchLocation.internal_static_LocationList_fieldAccessorTable;
		}

		// repeated .LocationInfo list = 1; // 数据列表
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list. Builder methods swap in an ArrayList before
		 * the first add, and buildPartial wraps any non-empty list so it cannot be changed through
		 * the built message.
		 */
		private java.util.List<WatchLocation.LocationInfo> list_ = java.util.Collections
				.emptyList();

		/**
		 * Returns the stored list itself; on a built message that is either the shared empty list
		 * or the unmodifiable wrapper, so callers cannot add to it.
		 */
		public java.util.List<WatchLocation.LocationInfo> getListList() {
			return list_;
		}

		public int getListCount() {
			return list_.size();
		}

		public WatchLocation.LocationInfo getList(int index) {
			return list_.get(index);
		}

		// optional int64 date = 2;
		public static final int DATE_FIELD_NUMBER = 2;
		/**
		 * Presence flag for date, kept apart from date_ so an explicit 0 is still written.
		 */
		private boolean hasDate;
		private long date_ = 0L;

		public boolean hasDate() {
			return hasDate;
		}

		public long getDate() {
			return date_;
		}

		// optional int64 version = 3; // 数据版本
		public static final int VERSION_FIELD_NUMBER = 3;
		private boolean hasVersion;
		private long version_ = 0L;

		public boolean hasVersion() {
			return hasVersion;
		}

		public long getVersion() {
			return version_;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes each list element in order as a length-delimited field 1, then date and version
		 * if present, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			// Filling the size cache here also fills each element's cache, because
			// computeMessageSize asks each element for its size.
			getSerializedSize();
			for (WatchLocation.LocationInfo element : getListList()) {
				output.writeMessage(1, element);
			}
			if (hasDate()) {
				output.writeInt64(2, getDate());
			}
			if (hasVersion()) {
				output.writeInt64(3, getVersion());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			// Each element costs a tag byte, a varint length and its own size: an element of 6
			// bytes adds 1 + 1 + 6 = 8.
			for (WatchLocation.LocationInfo element : getListList()) {
				size += CodedOutputStream.computeMessageSize(1, element);
			}
			if (hasDate()) {
				size += CodedOutputStream.computeInt64Size(2, getDate());
			}
			if (hasVersion()) {
				size += CodedOutputStream.computeInt64Size(3, getVersion());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static LocationList parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static LocationList parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static LocationList parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static LocationList parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static LocationList parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static LocationList parseFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
					.buildParsed();
		}

		public static LocationList parseDelimitedFrom(
				java.io.InputStream input) throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static LocationList parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static LocationList parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static LocationList parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(LocationList prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Same build-once contract as LocationInfo.Builder; in addition it manages the list,
		 * replacing the shared empty list with an ArrayList on first add.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> {
			private LocationList result;

			// Construct using WatchLocation.LocationList.newBuilder()
			private Builder() {
			}

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new LocationList();
				return builder;
			}

			protected LocationList internalGetResult() {
				return result;
			}

			public Builder clear() {
				if (result == null) {
					throw new IllegalStateException(
							"Cannot call clear() after build().");
				}
				result = new LocationList();
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(result);
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return LocationList.getDescriptor();
			}

			public LocationList getDefaultInstanceForType() {
				return LocationList.getDefaultInstance();
			}

			public boolean isInitialized() {
				return result.isInitialized();
			}

			public LocationList build() {
				if (result != null && !isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return buildPartial();
			}

			private LocationList buildParsed()
					throws InvalidProtocolBufferException {
				if (!isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return buildPartial();
			}

			/**
			 * Besides detaching result, this freezes the list so the handed-over message cannot be
			 * changed through it.
			 */
			public LocationList buildPartial() {
				if (result == null) {
					throw new IllegalStateException(
							"build() has already been called on this Builder.");
				}
				// Identity comparison: the shared empty list is already immutable and is left as
				// it is, while any other list is wrapped.
				if (result.list_ != java.util.Collections.EMPTY_LIST) {
					result.list_ = java.util.Collections
							.unmodifiableList(result.list_);
				}
				LocationList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof LocationList) {
					return mergeFrom((LocationList) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * List elements are appended, not replaced: a builder holding 2 elements merged with a
			 * message holding 3 ends up with 5, in that order. date and version follow the usual
			 * last-present-wins rule.
			 */
			public Builder mergeFrom(LocationList other) {
				if (other == LocationList.getDefaultInstance())
					return this;
				if (!other.list_.isEmpty()) {
					// An empty list here means either the shared immutable one or an empty
					// ArrayList; replacing both with a fresh ArrayList loses nothing and makes
					// addAll possible.
					if (result.list_.isEmpty()) {
						result.list_ = new java.util.ArrayList<WatchLocation.LocationInfo>();
					}
					result.list_.addAll(other.list_);
				}
				if (other.hasDate()) {
					setDate(other.getDate());
				}
				if (other.hasVersion()) {
					setVersion(other.getVersion());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Each occurrence of field 1 adds one more element, so repeated fields accumulate in
			 * stream order; date and version keep their last value.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						this.setUnknownFields(unknownFields.build());
						return this;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						break;
					}
					case 10: {
						// A new sub-builder per occurrence, so elements never share state.
						WatchLocation.LocationInfo.Builder subBuilder = WatchLocation.LocationInfo
								.newBuilder();
						// readMessage reads the length prefix and limits the sub-builder to that
						// many bytes before merging.
						input.readMessage(subBuilder, extensionRegistry);
						// buildPartial is used because element initialization needs no check; the
						// element is then added through addList, which also allocates the list.
						addList(subBuilder.buildPartial());
						break;
					}
					// 16 is field 2 as a varint and 24 is field 3 as a varint.
					case 16: {
						setDate(input.readInt64());
						break;
					}
					case 24: {
						setVersion(input.readInt64());
						break;
					}
					}
				}
			}

			// repeated .LocationInfo list = 1;
			public java.util.List<WatchLocation.LocationInfo> getListList() {
				// A read-only view of the builder's live list, so it reflects later additions but
				// cannot be used to change the list.
				return java.util.Collections.unmodifiableList(result.list_);
			}

			public int getListCount() {
				return result.getListCount();
			}

			public WatchLocation.LocationInfo getList(int index) {
				return result.getList(index);
			}

			/**
			 * Replaces an existing element; index must lie within the current list, so call
			 * addList first to create positions.
			 */
			public Builder setList(int index, WatchLocation.LocationInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.list_.set(index, value);
				return this;
			}

			/**
			 * Calls build on the given builder, which detaches that builder's message, so the
			 * builder passed in cannot be reused afterwards.
			 */
			public Builder setList(int index,
					WatchLocation.LocationInfo.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}

			/**
			 * The null check comes before allocation, so a rejected call leaves the list
			 * untouched.
			 */
			public Builder addList(WatchLocation.LocationInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				if (result.list_.isEmpty()) {
					result.list_ = new java.util.ArrayList<WatchLocation.LocationInfo>();
				}
				result.list_.add(value);
				return this;
			}

			/**
			 * Builds the given element builder and appends the result; that builder cannot build
			 * again afterwards.
			 */
			public Builder addList(WatchLocation.LocationInfo.Builder builderForValue) {
				if (result.list_.isEmpty()) {
					result.list_ = new java.util.ArrayList<WatchLocation.LocationInfo>();
				}
				result.list_.add(builderForValue.build());
				return this;
			}

			/**
			 * Makes sure an ArrayList is in place, then lets the library helper append each value
			 * in iteration order.
			 */
			public Builder addAllList(
					Iterable<? extends WatchLocation.LocationInfo> values) {
				if (result.list_.isEmpty()) {
					result.list_ = new java.util.ArrayList<WatchLocation.LocationInfo>();
				}
				super.addAll(values, result.list_);
				return this;
			}

			/**
			 * Going back to the shared empty list means the next add allocates a fresh ArrayList
			 * and buildPartial skips the wrapping step.
			 */
			public Builder clearList() {
				result.list_ = java.util.Collections.emptyList();
				return this;
			}

			// optional int64 date = 2;
			public boolean hasDate() {
				return result.hasDate();
			}

			public long getDate() {
				return result.getDate();
			}

			/**
			 * Sets date and marks it present; any long is accepted, including 0 and negatives.
			 */
			public Builder setDate(long value) {
				result.hasDate = true;
				result.date_ = value;
				return this;
			}

			public Builder clearDate() {
				result.hasDate = false;
				result.date_ = 0L;
				return this;
			}

			// optional int64 version = 3;
			public boolean hasVersion() {
				return result.hasVersion();
			}

			public long getVersion() {
				return result.getVersion();
			}

			public Builder setVersion(long value) {
				result.hasVersion = true;
				result.version_ = value;
				return this;
			}

			public Builder clearVersion() {
				result.hasVersion = false;
				result.version_ = 0L;
				return this;
			}
		}

		static {
			defaultInstance = new LocationList(true);
			WatchLocation.internalForceInit();
			defaultInstance.initFields();
		}
	}

	/**
	 * Message holding a repeated list of SOSItem elements (field 1) and one optional bool (field
	 * 2); list handling matches LocationList.
	 */
	public static final class SOSList extends GeneratedMessage {
		// Use SOSList.newBuilder() to construct.
		private SOSList() {
			initFields();
		}

		private SOSList(boolean noInit) {
		}

		private static final SOSList defaultInstance;

		public static SOSList getDefaultInstance() {
			return defaultInstance;
		}

		public SOSList getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return WatchLocation.internal_static_SOSList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchLocation.internal_static_SOSList_fieldAccessorTable;
		}

		// repeated .SOSItem list = 1; // 数据列表
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Same list life cycle as LocationList.list_: the shared empty list, then an ArrayList in
		 * the builder, then an unmodifiable wrapper after build.
		 */
		private java.util.List<WatchLocation.SOSItem> list_ = java.util.Collections
				.emptyList();

		public java.util.List<WatchLocation.SOSItem> getListList() {
			return list_;
		}

		public int getListCount() {
			return list_.size();
		}

		public WatchLocation.SOSItem getList(int index) {
			return list_.get(index);
		}

		// optional bool hasNext = 2; // 请求有无下一条
		public static final int HASNEXT_FIELD_NUMBER = 2;
		/**
		 * Presence flag for the bool field hasNext; hasHasNext reports whether the field is set,
		 * while getHasNext returns its value.
		 */
		private boolean hasHasNext;
		/**
		 * Value of the bool field. setHasNext(false) still makes hasHasNext() true and still gets
		 * written, whereas an unset field is written not at all.
		 */
		private boolean hasNext_ = false;

		public boolean hasHasNext() {
			return hasHasNext;
		}

		public boolean getHasNext() {
			return hasNext_;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes each list element in order as a length-delimited field 1, then hasNext if
		 * present, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			for (WatchLocation.SOSItem element : getListList()) {
				output.writeMessage(1, element);
			}
			if (hasHasNext()) {
				output.writeBool(2, getHasNext());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			for (WatchLocation.SOSItem element : getListList()) {
				size += CodedOutputStream.computeMessageSize(1, element);
			}
			if (hasHasNext()) {
				// A present bool always costs two bytes, one tag byte and one value byte, whether
				// it holds true or false.
				size += CodedOutputStream.computeBoolSize(2, getHasNext());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static SOSList parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static SOSList parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static SOSList parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static SOSList parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static SOSList parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static SOSList parseFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
					.buildParsed();
		}

		public static SOSList parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static SOSList parseDelimitedFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static SOSList parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static SOSList parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(SOSList prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Same build-once contract and list handling as LocationList.Builder, applied to SOSItem
		 * elements and the bool field.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> {
			private SOSList result;

			// Construct using WatchLocation.SOSList.newBuilder()
			private Builder() {
			}

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new SOSList();
				return builder;
			}

			protected SOSList internalGetResult() {
				return result;
			}

			public Builder clear() {
				if (result == null) {
					throw new IllegalStateException(
							"Cannot call clear() after build().");
				}
				result = new SOSList();
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(result);
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return SOSList.getDescriptor();
			}

			public SOSList getDefaultInstanceForType() {
				return SOSList.getDefaultInstance();
			}

			public boolean isInitialized() {
				return result.isInitialized();
			}

			public SOSList build() {
				if (result != null && !isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return buildPartial();
			}

			private SOSList buildParsed()
					throws InvalidProtocolBufferException {
				if (!isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return buildPartial();
			}

			/**
			 * Freezes a non-empty list before handing the message over, exactly as
			 * LocationList.Builder does.
			 */
			public SOSList buildPartial() {
				if (result == null) {
					throw new IllegalStateException(
							"build() has already been called on this Builder.");
				}
				if (result.list_ != java.util.Collections.EMPTY_LIST) {
					result.list_ = java.util.Collections
							.unmodifiableList(result.list_);
				}
				SOSList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof SOSList) {
					return mergeFrom((SOSList) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Appends other's elements after the existing ones; hasNext is overwritten only when
			 * other has it present.
			 */
			public Builder mergeFrom(SOSList other) {
				if (other == SOSList.getDefaultInstance())
					return this;
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) {
						result.list_ = new java.util.ArrayList<WatchLocation.SOSItem>();
					}
					result.list_.addAll(other.list_);
				}
				if (other.hasHasNext()) {
					setHasNext(other.getHasNext());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Field 1 occurrences accumulate as new elements and field 2 keeps its last value;
			 * unknown tags are preserved.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						this.setUnknownFields(unknownFields.build());
						return this;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						break;
					}
					// Each SOSItem is read into its own sub-builder, limited to its length prefix,
					// and then appended.
					case 10: {
						WatchLocation.SOSItem.Builder subBuilder = WatchLocation.SOSItem
								.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addList(subBuilder.buildPartial());
						break;
					}
					// 16 is field 2 as a varint; readBool treats any non-zero varint as true.
					case 16: {
						setHasNext(input.readBool());
						break;
					}
					}
				}
			}

			// repeated .SOSItem list = 1;
			public java.util.List<WatchLocation.SOSItem> getListList() {
				// Read-only view of the live list, as in LocationList.Builder.
				return java.util.Collections.unmodifiableList(result.list_);
			}

			public int getListCount() {
				return result.getListCount();
			}

			public WatchLocation.SOSItem getList(int index) {
				return result.getList(index);
			}

			/**
			 * Replaces an element already in the list; index must be below getListCount.
			 */
			public Builder setList(int index, WatchLocation.SOSItem value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.list_.set(index, value);
				return this;
			}

			public Builder setList(int index,
					WatchLocation.SOSItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}

			/**
			 * Rejects null before touching the list, then allocates an ArrayList if needed and
			 * appends.
			 */
			public Builder addList(WatchLocation.SOSItem value) {
				if (value == null) {
					throw new NullPointerException();
				}
				if (result.list_.isEmpty()) {
					result.list_ = new java.util.ArrayList<WatchLocation.SOSItem>();
				}
				result.list_.add(value);
				return this;
			}

			public Builder addList(WatchLocation.SOSItem.Builder builderForValue) {
				if (result.list_.isEmpty()) {
					result.list_ = new java.util.ArrayList<WatchLocation.SOSItem>();
				}
				result.list_.add(builderForValue.build());
				return this;
			}

			/**
			 * Makes sure an ArrayList is in place, then appends the values in iteration order
			 * through the library helper.
			 */
			public Builder addAllList(
					Iterable<? extends WatchLocation.SOSItem> values) {
				if (result.list_.isEmpty()) {
					result.list_ = new java.util.ArrayList<WatchLocation.SOSItem>();
				}
				super.addAll(values, result.list_);
				return this;
			}

			/**
			 * Restores the shared empty list, so the built message skips the wrapping step if
			 * nothing is added again.
			 */
			public Builder clearList() {
				result.list_ = java.util.Collections.emptyList();
				return this;
			}

			// optional bool hasNext = 2;
			public boolean hasHasNext() {
				return result.hasHasNext();
			}

			public boolean getHasNext() {
				return result.getHasNext();
			}

			/**
			 * Marks the field present whatever value is given, false included.
			 */
			public Builder setHasNext(boolean value) {
				result.hasHasNext = true;
				result.hasNext_ = value;
				return this;
			}

			public Builder clearHasNext() {
				result.hasHasNext = false;
				result.hasNext_ = false;
				return this;
			}
		}

		static {
			defaultInstance = new SOSList(true);
			WatchLocation.internalForceInit();
			defaultInstance.initFields();
		}
	}

	/**
	 * Message with an optional int64 (field 1), optional raw bytes (field 2) and an optional
	 * embedded LocationInfo (field 3); the embedded message is merged field by field rather than
	 * replaced when merges or repeated occurrences meet an existing value.
	 */
	public static final class SOSItem extends GeneratedMessage {
		// Use SOSItem.newBuilder() to construct.
		private SOSItem() {
			initFields();
		}

		private SOSItem(boolean noInit) {
		}

		private static final SOSItem defaultInstance;

		public static SOSItem getDefaultInstance() {
			return defaultInstance;
		}

		public SOSItem getDefaultInstanceForType() {
			return defaultInstance;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return WatchLocation.internal_static_SOSItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return WatchLocation.internal_static_SOSItem_fieldAccessorTable;
		}

		// optional int64 itemId = 1; // 数据编号
		public static final int ITEMID_FIELD_NUMBER = 1;
		private boolean hasItemId;
		/**
		 * Presence is tracked by hasItemId, so an id of 0 set explicitly is still written.
		 */
		private long itemId_ = 0L;

		public boolean hasItemId() {
			return hasItemId;
		}

		public long getItemId() {
			return itemId_;
		}

		// optional bytes voice = 2; // 语音信息
		public static final int VOICE_FIELD_NUMBER = 2;
		private boolean hasVoice;
		/**
		 * Holds the raw bytes as a ByteString; unset means the library's empty ByteString and
		 * hasVoice false.
		 */
		private ByteString voice_ = ByteString.EMPTY;

		public boolean hasVoice() {
			return hasVoice;
		}

		public ByteString getVoice() {
			return voice_;
		}

		// optional .LocationInfo location = 3; // 位置信息
		public static final int LOCATION_FIELD_NUMBER = 3;
		private boolean hasLocation;
		/**
		 * Null until initFields runs; afterwards it holds LocationInfo's default instance whenever
		 * no location is set, so getLocation returns a message rather than null.
		 */
		private WatchLocation.LocationInfo location_;

		public boolean hasLocation() {
			return hasLocation;
		}

		public WatchLocation.LocationInfo getLocation() {
			return location_;
		}

		/**
		 * Run by the no-arg constructor and by the static block; it reads
		 * LocationInfo.getDefaultInstance, which causes LocationInfo's own static block to run
		 * first if it has not yet.
		 */
		private void initFields() {
			location_ = WatchLocation.LocationInfo.getDefaultInstance();
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes fields 1 to 3 in order when present, then the unknown fields; the embedded
		 * location goes out as a length-delimited message.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (hasItemId()) {
				output.writeInt64(1, getItemId());
			}
			if (hasVoice()) {
				output.writeBytes(2, getVoice());
			}
			if (hasLocation()) {
				// The length prefix of the embedded message comes from its cached size, filled
				// during the getSerializedSize call at the top.
				output.writeMessage(3, getLocation());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (hasItemId()) {
				size += CodedOutputStream.computeInt64Size(1, getItemId());
			}
			if (hasVoice()) {
				// Length-delimited like a string: 100 bytes of voice cost 1 + 1 + 100 = 102.
				size += CodedOutputStream.computeBytesSize(2, getVoice());
			}
			if (hasLocation()) {
				// An embedded message costs a tag byte, a varint of its size and the size itself,
				// just like a list element.
				size += CodedOutputStream.computeMessageSize(3, getLocation());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static SOSItem parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static SOSItem parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static SOSItem parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
		}

		public static SOSItem parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
					.buildParsed();
		}

		public static SOSItem parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static SOSItem parseFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
					.buildParsed();
		}

		public static SOSItem parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static SOSItem parseDelimitedFrom(java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static SOSItem parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
		}

		public static SOSItem parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(SOSItem prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Same build-once contract as the other builders; the location field also has a merge
		 * operation, used by mergeFrom and by parsing.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> {
			private SOSItem result;

			// Construct using WatchLocation.SOSItem.newBuilder()
			private Builder() {
			}

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new SOSItem();
				return builder;
			}

			protected SOSItem internalGetResult() {
				return result;
			}

			public Builder clear() {
				if (result == null) {
					throw new IllegalStateException(
							"Cannot call clear() after build().");
				}
				result = new SOSItem();
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(result);
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return SOSItem.getDescriptor();
			}

			public SOSItem getDefaultInstanceForType() {
				return SOSItem.getDefaultInstance();
			}

			public boolean isInitialized() {
				return result.isInitialized();
			}

			public SOSItem build() {
				if (result != null && !isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return buildPartial();
			}

			private SOSItem buildParsed()
					throws InvalidProtocolBufferException {
				if (!isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return buildPartial();
			}

			public SOSItem buildPartial() {
				if (result == null) {
					throw new IllegalStateException(
							"build() has already been called on this Builder.");
				}
				SOSItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof SOSItem) {
					return mergeFrom((SOSItem) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * itemId and voice follow last-present-wins; a present location is merged into the
			 * existing one through mergeLocation rather than replacing it.
			 */
			public Builder mergeFrom(SOSItem other) {
				if (other == SOSItem.getDefaultInstance())
					return this;
				if (other.hasItemId()) {
					setItemId(other.getItemId());
				}
				if (other.hasVoice()) {
					setVoice(other.getVoice());
				}
				if (other.hasLocation()) {
					mergeLocation(other.getLocation());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder(this.getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						this.setUnknownFields(unknownFields.build());
						return this;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						break;
					}
					// 8 is field 1 as a varint: (1 << 3) | 0.
					case 8: {
						setItemId(input.readInt64());
						break;
					}
					// 18 is field 2 as a length-delimited value; if voice appears twice, only the
					// later bytes are kept.
					case 18: {
						setVoice(input.readBytes());
						break;
					}
					// 26 is field 3. Repeated occurrences merge: if the first holds lon "1" and
					// the second holds lat "2", the result holds both.
					case 26: {
						WatchLocation.LocationInfo.Builder subBuilder = WatchLocation.LocationInfo
								.newBuilder();
						// Starting the sub-builder from the current location is what makes
						// repeated occurrences merge instead of overwrite.
						if (hasLocation()) {
							subBuilder.mergeFrom(getLocation());
						}
						input.readMessage(subBuilder, extensionRegistry);
						// The merged result replaces the stored location and marks it present.
						setLocation(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			// optional int64 itemId = 1;
			public boolean hasItemId() {
				return result.hasItemId();
			}

			public long getItemId() {
				return result.getItemId();
			}

			public Builder setItemId(long value) {
				result.hasItemId = true;
				result.itemId_ = value;
				return this;
			}

			public Builder clearItemId() {
				result.hasItemId = false;
				result.itemId_ = 0L;
				return this;
			}

			// optional bytes voice = 2;
			public boolean hasVoice() {
				return result.hasVoice();
			}

			public ByteString getVoice() {
				return result.getVoice();
			}

			/**
			 * Stores the given ByteString as it is and marks voice present; null is rejected
			 * before any change.
			 */
			public Builder setVoice(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.hasVoice = true;
				result.voice_ = value;
				return this;
			}

			public Builder clearVoice() {
				result.hasVoice = false;
				// Falls back to the default instance's voice value, so getVoice never returns null
				// after a clear.
				result.voice_ = getDefaultInstance().getVoice();
				return this;
			}

			// optional .LocationInfo location = 3;
			public boolean hasLocation() {
				return result.hasLocation();
			}

			public WatchLocation.LocationInfo getLocation() {
				return result.getLocation();
			}

			/**
			 * Replaces any existing location as a whole, unlike mergeLocation.
			 */
			public Builder setLocation(WatchLocation.LocationInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				result.hasLocation = true;
				result.location_ = value;
				return this;
			}

			/**
			 * Calls build on the given builder, which detaches its message, so that builder cannot
			 * build again afterwards.
			 */
			public Builder setLocation(
					WatchLocation.LocationInfo.Builder builderForValue) {
				result.hasLocation = true;
				result.location_ = builderForValue.build();
				return this;
			}

			/**
			 * With a real existing location, fields are combined, and value's present fields win:
			 * existing lon "1", lat "2" merged with value holding lat "3" gives lon "1", lat "3".
			 * Otherwise value is stored as it is.
			 */
			public Builder mergeLocation(WatchLocation.LocationInfo value) {
				// Identity check against the default instance: merging into it would only
				// reproduce value, so the else branch stores value directly.
				if (result.hasLocation()
						&& result.location_ != WatchLocation.LocationInfo
								.getDefaultInstance()) {
					// newBuilder copies the existing location's present fields into a fresh
					// builder, mergeFrom lays value over it, and buildPartial returns the combined
					// message without touching either input.
					result.location_ = WatchLocation.LocationInfo
							.newBuilder(result.location_).mergeFrom(value)
							.buildPartial();
				} else {
					result.location_ = value;
				}
				result.hasLocation = true;
				return this;
			}

			/**
			 * Resets to the default instance rather than null, so getLocation keeps returning a
			 * message.
			 */
			public Builder clearLocation() {
				result.hasLocation = false;
				result.location_ = WatchLocation.LocationInfo
						.getDefaultInstance();
				return this;
			}
		}

		static {
			// Makes the default instance without initFields, runs internalForceInit so the outer
			// class's descriptors are assigned, and only then runs initFields, which sets
			// location_ to LocationInfo's default instance.
			defaultInstance = new SOSItem(true);
			WatchLocation.internalForceInit();
			defaultInstance.initFields();
		}
	}

	/**
	 * Descriptor and accessor table for each message type; all eight fields are null until the
	 * outer static initializer has run the assigner, and are not written again afterwards.
	 */
	private static Descriptors.Descriptor internal_static_LocationInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_LocationInfo_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_LocationList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_LocationList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_SOSList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_SOSList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_SOSItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_SOSItem_fieldAccessorTable;

	/**
	 * Returns the file descriptor built by the static initializer below; each nested getDescriptor
	 * reads one of the per-message fields set from it.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor split into string pieces. The message order, field numbers
		// and types it holds must agree with the tags, field numbers and accessor names used by
		// the classes above, so it has to change together with them.
		String[] descriptorData = {
				"\n\016location.proto\"z\n\014LocationInfo\022\013\n\003lon\030\001 "
						+ "\001(\t\022\013\n\003lat\030\002 \001(\t\022\020\n\blocation\030\003 \001(\t\022\f\n\004t"
						+ "ime\030\004 \001(\003\022\f\n\004type\030\005 \001(\005\022\016\n\006radius\030\006 \001(\005"
						+ "\022\022\n\nrealRadius\030\007 \001(\005\"J\n\014LocationList\022\033\n\004"
						+ "list\030\001 \003(\0132\r.LocationInfo\022\f\n\004date\030\002 \001(\003\022"
						+ "\017\n\007version\030\003 \001(\003\"2\n\007SOSList\022\026\n\004list\030\001 \003(\013"
						+ "2\010.SOSItem\022\017\n\007hasNext\030\002 \001(\b\"I\n\007SOSItem\022\016"
						+ "\n\006itemId\030\001 \001(\003\022\r\n\005voice\030\002 \001(\014\022\037\n\blocation"
						+ "\030\003 \001(\0132\r.LocationInfoB'\n\026com.dradenix.app."
						+ "protoB\rWatchLocation" };
		// Callback that internalBuildGeneratedFileFrom invokes with the built file descriptor; it
		// stores that descriptor and derives the per-message descriptors and accessor tables from
		// it.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				// Indexes 0 to 3 follow the order of message types inside the descriptor data, so
				// get(0) must belong to LocationInfo and so on; reordering the messages there
				// without updating these indexes would pair classes with the wrong descriptors.
				internal_static_LocationInfo_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// The library's FieldAccessorTable combines each name with prefixes such as get,
				// has, set and clear to find accessor methods like getLon and hasLon by
				// reflection, in the descriptor's field order, so renaming an accessor breaks
				// reflective field access.
				internal_static_LocationInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_LocationInfo_descriptor,
						new String[] { "Lon", "Lat", "Location", "Time", "Type", "Radius", "RealRadius", },
						LocationInfo.class, LocationInfo.Builder.class);
				internal_static_LocationList_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				internal_static_LocationList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_LocationList_descriptor,
						new String[] { "List", "Date", "Version", },
						LocationList.class, LocationList.Builder.class);
				internal_static_SOSList_descriptor = getDescriptor()
						.getMessageTypes().get(2);
				internal_static_SOSList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_SOSList_descriptor,
						new String[] { "List", "HasNext", },
						SOSList.class, SOSList.Builder.class);
				internal_static_SOSItem_descriptor = getDescriptor()
						.getMessageTypes().get(3);
				internal_static_SOSItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_SOSItem_descriptor,
						new String[] { "ItemId", "Voice", "Location", },
						SOSItem.class, SOSItem.Builder.class);
				// Returning null means no extensions need registering for this file.
				return null;
			}
		};
		// Builds the file descriptor from the serialized data, with an empty array because it
		// depends on no other descriptor files, and then calls the assigner.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
	}

	/**
	 * Empty on purpose: calling any static method of this class makes Java run its static
	 * initializer first, so the nested static blocks call it to make sure the descriptors are
	 * assigned before they are used.
	 */
	public static void internalForceInit() {
	}
}
