/*
 * Defines two immutable protobuf messages: a list message with an optional int32 at field 1 and a
 * repeated item message at field 2, and an item message with six optional fields (int64s at 1, 2
 * and 6, strings at 3, 4 and 5). Each message has a Builder, which is the only way to set fields.
 * Bytes come in through the static parseFrom overloads, which create a Builder, read wire tags in
 * mergeFrom(CodedInputStream, ...) and hand the result out through buildParsed; bytes go out
 * through writeTo, which sizes the message first. The outer static block builds the file
 * descriptor and fills the per-message descriptor and accessor-table fields. Each nested class
 * calls internalForceInit so those fields exist before its default instance is finished.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  安全区域报警消息
 */
public final class DefendProto {
	/**
	 * Descriptor for the list message, set once by the assigner in the outer static block; it is
	 * null until that block has run, which is why the nested classes force this class to
	 * initialize before using it.
	 */
	private static Descriptors.Descriptor internal_static_DefendWarnList_descriptor;
	/**
	 * Reflection table that maps the list message's field names to its accessor methods; the
	 * protobuf runtime reads it through internalGetFieldAccessorTable when fields are accessed by
	 * descriptor.
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_DefendWarnList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_DefendWarnItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DefendWarnItem_fieldAccessorTable;

	/**
	 * Immutable once built: both constructors are private, so instances come only from Builder,
	 * the parse methods or the default instance.
	 */
	public static final class DefendWarnList extends GeneratedMessage {
		
		/**
		 * Shared empty instance returned by getDefaultInstance; Builder.mergeFrom compares against
		 * it by identity and returns early, since merging it adds nothing.
		 */
		private static final DefendWarnList defaultInstance;
		
		public static final int LIMIT_FIELD_NUMBER = 1;
		/**
		 * Presence is tracked apart from the value, so a limit set explicitly to 0 is still
		 * written: setLimit(0) makes writeTo emit two bytes (tag 8, value 0), while an unset limit
		 * emits none.
		 */
		private boolean hasLimit;
		private int limit_ = 0;
		public boolean hasLimit() { return hasLimit; }
		public int getLimit() { return limit_; }

		public static final int LIST_FIELD_NUMBER = 2;
		/**
		 * Starts as the shared immutable empty list. Builder methods swap in an ArrayList before
		 * the first add, and buildPartial wraps it as unmodifiable. The repeated field has no
		 * presence flag, so an empty list is the same as absent.
		 */
		private List<DefendWarnItem> list_ = Collections.emptyList();
		public List<DefendWarnItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public DefendWarnItem getList(int index) { return list_.get(index); }

		private DefendWarnList() { initFields(); }
		
		/**
		 * Used only for the default instance; it skips initFields so the static block below can
		 * run that after the outer descriptor class has been initialized.
		 */
		private DefendWarnList(boolean noInit) { }
		
		static { 
			defaultInstance = new DefendWarnList(true); 
			// Calling this empty static method makes the JVM run the outer class's static
			// initializer, so descriptors are assigned before the default instance is finished.
			DefendProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static DefendWarnList getDefaultInstance() { return defaultInstance; }
		public DefendWarnList getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return DefendProto.internal_static_DefendWarnList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return DefendProto.internal_static_DefendWarnList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Computes and caches sizes before writing, including each item's, because
			// writeMessage prefixes every nested item with a length taken from that item's
			// getSerializedSize.
			getSerializedSize();
			if (hasLimit()) output.writeInt32(1, getLimit());
			// Each item becomes its own length-delimited record under field 2, in list order; an
			// empty list writes nothing.
			for (DefendWarnItem element : getListList()) output.writeMessage(2, element);
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed; only getSerializedSize assigns this field, so the first
		 * result is kept for the life of the message.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Tag byte plus varint value: limit 5 adds 2 bytes, limit 300 adds 3, and a negative
			// limit is sign-extended to a 10-byte varint, 11 bytes in all.
			if (hasLimit()) size += CodedOutputStream.computeInt32Size(1, getLimit());
			// Each item costs one tag byte, a varint length and the item's own size; an item of 12
			// bytes adds 1 + 1 + 12 = 14.
			for (DefendWarnItem element : getListList()) size += CodedOutputStream.computeMessageSize(2, element);
			// Fields read from unrecognized tags during parsing are counted here and rewritten by
			// writeTo, so they survive a parse-and-write round trip.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static DefendWarnList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendWarnList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendWarnList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendWarnList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendWarnList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendWarnList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Reads one length-prefixed message and returns null, instead of throwing, when the stream
		 * is already at its end; a caller reading messages in a loop stops on null.
		 */
		public static DefendWarnList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static DefendWarnList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static DefendWarnList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendWarnList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(DefendWarnList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Wraps one mutable result object. Setters write straight into it, and buildPartial hands
		 * that same object out and nulls the field, so one builder yields exactly one message.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private DefendWarnList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new DefendWarnList();
				return builder;
			}

			protected DefendWarnList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new DefendWarnList();
				return this;
			}

			/**
			 * Copies by merging the current result into a fresh builder; the copy gets its own
			 * ArrayList, but the item messages in it are shared.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return DefendWarnList.getDescriptor(); }

			public DefendWarnList getDefaultInstanceForType() { return DefendWarnList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public DefendWarnList build() {
				// isInitialized returns true for this message, so this check does not throw and
				// build behaves as buildPartial.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			/**
			 * Used by the parse methods so that an initialization failure surfaces as
			 * InvalidProtocolBufferException, which their signatures declare.
			 */
			private DefendWarnList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public DefendWarnList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Leaves the shared empty list alone and wraps any list that was built up, so
				// getListList on the built message cannot be used to change it.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				DefendWarnList returnMe = result;
				// With result null, a later build, buildPartial or clear on this builder throws
				// IllegalStateException.
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				// Any other message type goes through the library's reflective, field-by-field
				// merge.
				if (other instanceof DefendWarnList) return mergeFrom((DefendWarnList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(DefendWarnList other) {
				if (other == DefendWarnList.getDefaultInstance()) return this;
				// A limit present in other overwrites this builder's limit; an absent one leaves
				// it unchanged.
				if (other.hasLimit()) setLimit(other.getLimit());
				// Items are appended, not replaced: merging [b, c] into a builder holding [a]
				// gives [a, b, c].
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendWarnItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the unknown fields the builder already holds, so repeated merges
				// accumulate them instead of dropping earlier ones.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					// The tag is (field number << 3) | wire type, or 0 at the end of the input,
					// which the first case treats as the end of the message.
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// 8 is field 1 with varint wire type. Each occurrence calls setLimit, so
						// if the tag repeats, the last value in the stream wins.
						case 8: { setLimit(input.readInt32()); break; }
						// 18 is field 2 with length-delimited wire type; each occurrence parses
						// one nested item and appends it, so items keep their stream order.
						case 18: {
							DefendWarnItem.Builder subBuilder = DefendWarnItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
						default: {
							// Stores tags it does not recognize in unknownFields and returns false
							// on an end-group tag, which also ends this message.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasLimit() { return result.hasLimit(); }
			public int getLimit() { return result.getLimit(); }
			public Builder setLimit(int value) {
				result.hasLimit = true;
				result.limit_ = value;
				return this;
			}
			public Builder clearLimit() {
				result.hasLimit = false;
				result.limit_ = 0;
				return this;
			}

			/**
			 * Unmodifiable view over the builder's live list; later adds through this builder show
			 * through a view taken earlier.
			 */
			public List<DefendWarnItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public DefendWarnItem getList(int index) { return result.getList(index); }
			/**
			 * The index must be below getListCount(); this replaces an existing item and does not
			 * grow the list.
			 */
			public Builder setList(int index, DefendWarnItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Calls build() on the given builder, which consumes it; using that sub-builder again
			 * afterwards throws IllegalStateException.
			 */
			public Builder setList(int index, DefendWarnItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			public Builder addList(DefendWarnItem value) {
				if (value == null) throw new NullPointerException();
				// Replaces the shared immutable empty list with a mutable one before the first
				// add.
				if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendWarnItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(DefendWarnItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendWarnItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			public Builder addAllList(Iterable<? extends DefendWarnItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<DefendWarnItem>();
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				// Points back at the shared empty list instead of clearing in place, so a view
				// taken earlier from getListList keeps the old items.
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Immutable item message: six optional fields, each with its own presence flag, and no
	 * repeated fields.
	 */
	public static final class DefendWarnItem extends GeneratedMessage {
		
		private static final DefendWarnItem defaultInstance;
		
		public static final int DEFENDID_FIELD_NUMBER = 1;
		/**
		 * As in the list message, a flag records presence, so an explicit 0 or empty string is
		 * still serialized while an unset field is skipped.
		 */
		private boolean hasDefendId;
		private long defendId_ = 0L;
		public boolean hasDefendId() { return hasDefendId; }
		public long getDefendId() { return defendId_; }

		public static final int TIME_FIELD_NUMBER = 2;
		private boolean hasTime;
		private long time_ = 0L;
		public boolean hasTime() { return hasTime; }
		public long getTime() { return time_; }

		public static final int LOCATION_FIELD_NUMBER = 3;
		private boolean hasLocation;
		private String location_ = "";
		public boolean hasLocation() { return hasLocation; }
		public String getLocation() { return location_; }

		public static final int LAT_FIELD_NUMBER = 4;
		private boolean hasLat;
		private String lat_ = "";
		public boolean hasLat() { return hasLat; }
		public String getLat() { return lat_; }

		public static final int LON_FIELD_NUMBER = 5;
		private boolean hasLon;
		private String lon_ = "";
		public boolean hasLon() { return hasLon; }
		public String getLon() { return lon_; }

		public static final int DISTANCE_FIELD_NUMBER = 6;
		private boolean hasDistance;
		private long distance_ = 0L;
		public boolean hasDistance() { return hasDistance; }
		public long getDistance() { return distance_; }

		private DefendWarnItem() { initFields(); }
		
		private DefendWarnItem(boolean noInit) { }
		
		static { 
			// Same three steps as the list message: build without initFields, force the outer
			// descriptors to exist, then initialize fields.
			defaultInstance = new DefendWarnItem(true); 
			DefendProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static DefendWarnItem getDefaultInstance() { return defaultInstance; }
		public DefendWarnItem getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return DefendProto.internal_static_DefendWarnItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return DefendProto.internal_static_DefendWarnItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			// Fields go out in field-number order, each only when its flag is set, followed by any
			// unknown fields kept from parsing.
			if (hasDefendId()) output.writeInt64(1, getDefendId());
			if (hasTime()) output.writeInt64(2, getTime());
			if (hasLocation()) output.writeString(3, getLocation());
			if (hasLat()) output.writeString(4, getLat());
			if (hasLon()) output.writeString(5, getLon());
			if (hasDistance()) output.writeInt64(6, getDistance());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// int64 varints: defendId 1 adds 2 bytes, 1000 adds 3, and any negative value takes 10
			// varint bytes, 11 in all.
			if (hasDefendId()) size += CodedOutputStream.computeInt64Size(1, getDefendId());
			if (hasTime()) size += CodedOutputStream.computeInt64Size(2, getTime());
			// Tag byte, varint length, then the UTF-8 bytes: "abc" adds 1 + 1 + 3 = 5, and
			// non-ASCII characters count by their encoded length.
			if (hasLocation()) size += CodedOutputStream.computeStringSize(3, getLocation());
			if (hasLat()) size += CodedOutputStream.computeStringSize(4, getLat());
			if (hasLon()) size += CodedOutputStream.computeStringSize(5, getLon());
			if (hasDistance()) size += CodedOutputStream.computeInt64Size(6, getDistance());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static DefendWarnItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendWarnItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendWarnItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static DefendWarnItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static DefendWarnItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendWarnItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static DefendWarnItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static DefendWarnItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static DefendWarnItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static DefendWarnItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(DefendWarnItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private DefendWarnItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new DefendWarnItem();
				return builder;
			}

			protected DefendWarnItem internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new DefendWarnItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return DefendWarnItem.getDescriptor(); }

			public DefendWarnItem getDefaultInstanceForType() { return DefendWarnItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public DefendWarnItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private DefendWarnItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public DefendWarnItem buildPartial() {
				// There is no repeated field to freeze, so handing off result and nulling the
				// field is the whole build.
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				DefendWarnItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof DefendWarnItem) return mergeFrom((DefendWarnItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(DefendWarnItem other) {
				// Each field present in other overwrites this builder's value; fields absent in
				// other keep their current values.
				if (other == DefendWarnItem.getDefaultInstance()) return this;
				if (other.hasDefendId()) setDefendId(other.getDefendId());
				if (other.hasTime()) setTime(other.getTime());
				if (other.hasLocation()) setLocation(other.getLocation());
				if (other.hasLat()) setLat(other.getLat());
				if (other.hasLon()) setLon(other.getLon());
				if (other.hasDistance()) setDistance(other.getDistance());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// 8 and 16 are fields 1 and 2 with varint wire type, read as int64.
						case 8: { setDefendId(input.readInt64()); break; }
						case 16: { setTime(input.readInt64()); break; }
						// 26, 34 and 42 are fields 3, 4 and 5 with length-delimited wire type,
						// read as UTF-8 strings.
						case 26: { setLocation(input.readString()); break; }
						case 34: { setLat(input.readString()); break; }
						case 42: { setLon(input.readString()); break; }
						// 48 is field 6 with varint wire type.
						case 48: { setDistance(input.readInt64()); break; }
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasDefendId() { return result.hasDefendId(); }
			public long getDefendId() { return result.getDefendId(); }
			public Builder setDefendId(long value) {
				result.hasDefendId = true;
				result.defendId_ = value;
				return this;
			}
			public Builder clearDefendId() {
				result.hasDefendId = false;
				result.defendId_ = 0L;
				return this;
			}

			public boolean hasTime() { return result.hasTime(); }
			public long getTime() { return result.getTime(); }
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

			public boolean hasLocation() { return result.hasLocation(); }
			public String getLocation() { return result.getLocation(); }
			public Builder setLocation(String value) {
				// Null is rejected; to mark the field absent, call clearLocation rather than
				// passing null.
				if (value == null) throw new NullPointerException();
				result.hasLocation = true;
				result.location_ = value;
				return this;
			}
			public Builder clearLocation() {
				result.hasLocation = false;
				// Resets to the default instance's value, so after clearing, getLocation returns
				// the same value as for a field that was never set.
				result.location_ = getDefaultInstance().getLocation();
				return this;
			}

			public boolean hasLat() { return result.hasLat(); }
			public String getLat() { return result.getLat(); }
			public Builder setLat(String value) {
				if (value == null) throw new NullPointerException();
				result.hasLat = true;
				result.lat_ = value;
				return this;
			}
			public Builder clearLat() {
				result.hasLat = false;
				result.lat_ = getDefaultInstance().getLat();
				return this;
			}

			public boolean hasLon() { return result.hasLon(); }
			public String getLon() { return result.getLon(); }
			public Builder setLon(String value) {
				if (value == null) throw new NullPointerException();
				result.hasLon = true;
				result.lon_ = value;
				return this;
			}
			public Builder clearLon() {
				result.hasLon = false;
				result.lon_ = getDefaultInstance().getLon();
				return this;
			}

			public boolean hasDistance() { return result.hasDistance(); }
			public long getDistance() { return result.getDistance(); }
			public Builder setDistance(long value) {
				result.hasDistance = true;
				result.distance_ = value;
				return this;
			}
			public Builder clearDistance() {
				result.hasDistance = false;
				result.distance_ = 0L;
				return this;
			}
		}
	}

	/**
	 * The descriptor declares no extensions, so this has nothing to register.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	/**
	 * Assigned inside the static block below; getDescriptor returns null until that block has
	 * finished.
	 */
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized message definitions read by the protobuf runtime; the order of the message
		// types in it fixes the indexes the assigner uses below.
		String[] descriptorData = { 
			"\n\014defend.proto\">\n\016DefendWarnList\022\r\n\005limi" +
			"t\030\001 \001(\005\022\035\n\004list\030\002 \003(\0132\017.DefendWarnItem\"n" +
			"\n\016DefendWarnItem\022\020\n\010defendId\030\001 \001(\003\022\014\n\004ti" +
			"me\030\002 \001(\003\022\020\n\010location\030\003 \001(\t\022\013\n\003lat\030\004 \001(\t\022" +
			"\013\n\003lon\030\005 \001(\t\022\020\n\010distance\030\006 \001(\003B%\n\026com.dr" +
			"adenix.app.protoB\013DefendProto"
		};
		// Receives the built file descriptor and fills the static descriptor and accessor-table
		// fields; it must run before any nested message asks for its descriptor.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// Indexes 0 and 1 follow the order of the messages in descriptorData; swapping
				// either side maps a class to the wrong descriptor.
				internal_static_DefendWarnList_descriptor = getDescriptor().getMessageTypes().get(0);
				// The accessor table uses these camel-cased names to find methods such as
				// getLimit, hasLimit and setLimit by reflection, so renaming those methods breaks
				// reflective field access.
				internal_static_DefendWarnList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_DefendWarnList_descriptor,
						new java.lang.String[] { "Limit", "List", }, DefendWarnList.class, DefendWarnList.Builder.class);
				internal_static_DefendWarnItem_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_DefendWarnItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_DefendWarnItem_descriptor,
						new java.lang.String[] { "DefendId", "Time", "Location", "Lat", "Lon", "Distance", }, DefendWarnItem.class, DefendWarnItem.Builder.class);
				// Returning null tells the runtime that no extension registry is needed for this
				// descriptor.
				return null;
			}
		};
		// The empty array means the descriptor depends on no other descriptor file; every type it
		// uses is declared within it.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private DefendProto() { }
	/**
	 * The body is empty; a call only makes the JVM initialize this class, which runs the static
	 * block above.
	 */
	public static void internalForceInit() { }
}
