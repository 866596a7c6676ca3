/*
 * Defines five protocol buffer message types for step counts and rankings. Each type pairs an
 * immutable message class with a Builder that fills one message instance and hands it over on
 * build. SportInfo holds three text fields and a repeated StepItem list, RankList holds paging
 * numbers and a repeated RankItem list, and FollowsList holds a repeated list of strings. Parsing
 * goes through each builder's tag loop, which sends known tags to setters and keeps the rest as
 * unknown fields; writing goes through writeTo once sizes are cached. Every message reads its
 * descriptor and reflection table from static fields of the outer class, which its static block
 * fills from embedded descriptor data.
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
 *  运动与排行消息
 */
public final class SportProto {
	/**
	 * One descriptor and field accessor table per message type. All of them stay null until the
	 * assigner in the outer static block runs, and each message class's getDescriptor and
	 * internalGetFieldAccessorTable only return these fields.
	 */
	private static Descriptors.Descriptor internal_static_SportInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_SportInfo_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_StepItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_StepItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_RankList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_RankList_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_RankItem_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_RankItem_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_FollowsList_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_FollowsList_fieldAccessorTable;

	/**
	 * Holds steps, metres and cary as optional strings under fields 1 to 3, plus a repeated
	 * StepItem list under field 4. Instances come from the Builder or from the shared default
	 * instance, and the Builder no longer reaches an instance once it has built it.
	 */
	public static final class SportInfo extends GeneratedMessage {
		
		/**
		 * Shared empty instance. mergeFrom skips any other message that is this same object, and
		 * the builder's clear methods for string fields take their defaults from it.
		 */
		private static final SportInfo defaultInstance;
		
		public static final int STEPS_FIELD_NUMBER = 1;
		/**
		 * Presence flag for field 1, set only by the builder's setSteps. It alone decides whether
		 * writeTo and getSerializedSize include the field, so a steps value explicitly set to an
		 * empty string is still written, while an unset one is not.
		 */
		private boolean hasSteps;
		private String steps_ = "";
		public boolean hasSteps() { return hasSteps; }
		public String getSteps() { return steps_; }

		/**
		 * Field 2 follows the same rule as steps: a separate presence flag, with an empty-string
		 * default that is returned while the field is unset.
		 */
		public static final int METRES_FIELD_NUMBER = 2;
		private boolean hasMetres;
		private String metres_ = "";
		public boolean hasMetres() { return hasMetres; }
		public String getMetres() { return metres_; }

		/**
		 * Field 3 uses the same flag-plus-value layout as steps and metres.
		 */
		public static final int CARY_FIELD_NUMBER = 3;
		private boolean hasCary;
		private String cary_ = "";
		public boolean hasCary() { return hasCary; }
		public String getCary() { return cary_; }

		public static final int LIST_FIELD_NUMBER = 4;
		/**
		 * Starts as the shared immutable empty list. The builder swaps in a fresh ArrayList on the
		 * first add, and buildPartial wraps that list in an unmodifiable view, so a built
		 * message's list cannot be changed through getListList.
		 */
		private List<StepItem> list_ = Collections.emptyList();
		/**
		 * Returns the field itself rather than a copy; after build it is the unmodifiable wrapper.
		 */
		public List<StepItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public StepItem getList(int index) { return list_.get(index); }

		/**
		 * Used by the Builder for each new message. initFields is empty, so the field initializers
		 * alone supply the defaults.
		 */
		private SportInfo() { initFields(); }
		
		/**
		 * Skips initFields so the static block can create the default instance before it forces
		 * the outer class to load.
		 */
		private SportInfo(boolean noInit) { }
		
		static { 
			// Creates the default instance first and then calls internalForceInit, whose only
			// effect is to make sure the outer class's static block has run and the descriptor
			// fields are set. initFields is called last, on the finished default.
			defaultInstance = new SportInfo(true); 
			SportProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static SportInfo getDefaultInstance() { return defaultInstance; }
		public SportInfo getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * Returns the descriptor that the outer static block found at message index 0. Loading
		 * SportInfo forces that block to run first, so the field is already set by the time this
		 * method can be reached.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return SportProto.internal_static_SportInfo_descriptor;
		}

		/**
		 * This table maps the names Steps, Metres, Cary and List to the accessors, so
		 * descriptor-based APIs in GeneratedMessage can read and write fields without the typed
		 * methods.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return SportProto.internal_static_SportInfo_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Always true because no field is checked, so build and buildParsed never throw an
		 * uninitialized-message error for this type.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes the set fields in ascending field-number order, then any unknown fields kept from
		 * parsing. The first call caches this message's size and, through computeMessageSize, each
		 * StepItem's size. writeMessage uses that size as the length prefix of each nested
		 * element.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasSteps()) output.writeString(1, getSteps());
			if (hasMetres()) output.writeString(2, getMetres());
			if (hasCary()) output.writeString(3, getCary());
			// Every element is written as its own field-4 record, so list order is kept on the
			// wire and an empty list writes nothing.
			for (StepItem element : getListList()) output.writeMessage(4, element);
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed. The size is cached once and never reset, so it stays correct
		 * only as long as the message is not changed after its size is first asked for.
		 */
		private int memoizedSerializedSize = -1;
		/**
		 * Adds up the tag, length and payload size of each present field, each list element and
		 * the unknown fields. For example, steps set to "12" and nothing else gives 1 tag byte, 1
		 * length byte and 2 UTF-8 bytes, so the size is 4.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasSteps()) size += CodedOutputStream.computeStringSize(1, getSteps());
			if (hasMetres()) size += CodedOutputStream.computeStringSize(2, getMetres());
			if (hasCary()) size += CodedOutputStream.computeStringSize(3, getCary());
			for (StepItem element : getListList()) size += CodedOutputStream.computeMessageSize(4, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each parseFrom overload fills a fresh builder through the base class mergeFrom, which
		 * ends in this type's tag loop. It then calls buildParsed, so a failure to build comes out
		 * as InvalidProtocolBufferException.
		 */
		public static SportInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static SportInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static SportInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static SportInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static SportInfo parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static SportInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Reads one length-prefixed message. Returns null when mergeDelimitedFrom reports that the
		 * stream was already at its end, so a caller reading a sequence can loop until null.
		 */
		public static SportInfo parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static SportInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static SportInfo parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static SportInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		/**
		 * newBuilder(prototype) and toBuilder copy field values by merging into a fresh message.
		 * Edits to the returned builder therefore leave the prototype as it was.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(SportInfo prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Owns one SportInfo in result and writes straight into it. buildPartial hands that object
		 * out and sets result to null, so each builder yields exactly one message, and a second
		 * build or a clear after build throws IllegalStateException.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private SportInfo result;

			private Builder() { }

			/**
			 * The only way a builder is made, so result is set from the start until the first
			 * build.
			 */
			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new SportInfo();
				return builder;
			}

			/**
			 * Gives the base class the message being filled, and the base class's generic merge
			 * and reflective setters work on that object.
			 */
			protected SportInfo internalGetResult() { return result; }

			/**
			 * Drops all fields at once by replacing result with a new message instead of resetting
			 * each flag. Throws once the builder has been built.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new SportInfo();
				return this;
			}

			/**
			 * Copies by merging result into a fresh builder. It needs result to be present, so it
			 * belongs before build.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return SportInfo.getDescriptor(); }

			public SportInfo getDefaultInstanceForType() { return SportInfo.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * The null check lets a builder that was already built reach buildPartial, which
			 * reports the reuse with IllegalStateException.
			 */
			public SportInfo build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			/**
			 * Used only by the parse methods. It matches build except that the error comes as the
			 * checked parse exception.
			 */
			private SportInfo buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Freezes the list only when one was allocated. Comparing by identity with EMPTY_LIST
			 * works because the field initializer and clearList both use Collections.emptyList,
			 * which returns that same shared object.
			 */
			public SportInfo buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				SportInfo returnMe = result;
				// Clearing the reference stops this builder from changing a message that is
				// already handed out.
				result = null;
				return returnMe;
			}

			/**
			 * Takes the typed path when other is a SportInfo. Any other message goes to the base
			 * class's merge, which works field by field through the descriptors.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof SportInfo) return mergeFrom((SportInfo)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites each scalar field that other has set, keeps the fields other lacks, and
			 * appends other's list after the current one. For example, merging a list [a] into a
			 * builder that holds [b] leaves [b, a].
			 */
			public Builder mergeFrom(SportInfo other) {
				if (other == SportInfo.getDefaultInstance()) return this;
				if (other.hasSteps()) setSteps(other.getSteps());
				if (other.hasMetres()) setMetres(other.getMetres());
				if (other.hasCary()) setCary(other.getCary());
				if (!other.list_.isEmpty()) {
					// The current list may still be the immutable empty list, so a mutable
					// ArrayList has to be in place before addAll.
					if (result.list_.isEmpty()) result.list_ = new ArrayList<StepItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Reads tags until readTag returns 0 at end of input, or until parseUnknownField
			 * returns false on an end-group tag. A tag is the field number times 8 plus the wire
			 * type: 10 is field 1 as length-delimited type 2, 18 is field 2, 26 is field 3, and 34
			 * is field 4. A scalar field seen twice keeps its last value.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the unknown fields already on the builder, so merging keeps earlier
				// unknown data and adds the new data to it.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							// Unknown fields are stored only on exit, replacing the builder's set
							// in one step.
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 10: { setSteps(input.readString()); break; }
						case 18: { setMetres(input.readString()); break; }
						case 26: { setCary(input.readString()); break; }
						// Each nested StepItem is read into its own builder and taken with
						// buildPartial, which skips the initialization check. That check could not
						// fail anyway, because StepItem.isInitialized always returns true.
						case 34: {
							StepItem.Builder subBuilder = StepItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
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

			public boolean hasSteps() { return result.hasSteps(); }
			public String getSteps() { return result.getSteps(); }
			/**
			 * Rejects null so a present field always has a string to write, and sets the presence
			 * flag together with the value.
			 */
			public Builder setSteps(String value) {
				if (value == null) throw new NullPointerException();
				result.hasSteps = true;
				result.steps_ = value;
				return this;
			}
			/**
			 * Restores the empty default and clears presence, so later output leaves the field
			 * out.
			 */
			public Builder clearSteps() {
				result.hasSteps = false;
				result.steps_ = getDefaultInstance().getSteps();
				return this;
			}

			public boolean hasMetres() { return result.hasMetres(); }
			public String getMetres() { return result.getMetres(); }
			public Builder setMetres(String value) {
				if (value == null) throw new NullPointerException();
				result.hasMetres = true;
				result.metres_ = value;
				return this;
			}
			public Builder clearMetres() {
				result.hasMetres = false;
				result.metres_ = getDefaultInstance().getMetres();
				return this;
			}

			public boolean hasCary() { return result.hasCary(); }
			public String getCary() { return result.getCary(); }
			public Builder setCary(String value) {
				if (value == null) throw new NullPointerException();
				result.hasCary = true;
				result.cary_ = value;
				return this;
			}
			public Builder clearCary() {
				result.hasCary = false;
				result.cary_ = getDefaultInstance().getCary();
				return this;
			}

			/**
			 * Wraps the live list in an unmodifiable view, so later adds through this builder
			 * still show through it.
			 */
			public List<StepItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public StepItem getList(int index) { return result.getList(index); }
			/**
			 * Replaces an element in place. The index must be inside the current size, or List.set
			 * throws IndexOutOfBoundsException.
			 */
			public Builder setList(int index, StepItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Builds the passed builder here, so that builder is used up and cannot build again.
			 */
			public Builder setList(int index, StepItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			public Builder addList(StepItem value) {
				if (value == null) throw new NullPointerException();
				// Swaps the shared empty list for an ArrayList on the first add, and then appends.
				if (result.list_.isEmpty()) result.list_ = new ArrayList<StepItem>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(StepItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<StepItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Makes sure the list is mutable, then leaves the appending of the values to the base
			 * class helper.
			 */
			public Builder addAllList(Iterable<? extends StepItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<StepItem>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Puts the shared empty list back, so buildPartial's identity check skips wrapping it.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * Holds an optional string name under field 1 and an optional int32 steps under field 2. It
	 * has no list or nested message, so its buildPartial has nothing to freeze.
	 */
	public static final class StepItem extends GeneratedMessage {
		
		/**
		 * Shared empty instance, used by mergeFrom's identity shortcut and as the source of
		 * clearName's default.
		 */
		private static final StepItem defaultInstance;
		
		public static final int NAME_FIELD_NUMBER = 1;
		private boolean hasName;
		private String name_ = "";
		public boolean hasName() { return hasName; }
		public String getName() { return name_; }

		/**
		 * Kept as a Java int and written as a varint. Under int32 encoding a negative value takes
		 * ten bytes on the wire.
		 */
		public static final int STEPS_FIELD_NUMBER = 2;
		private boolean hasSteps;
		private int steps_ = 0;
		public boolean hasSteps() { return hasSteps; }
		public int getSteps() { return steps_; }

		private StepItem() { initFields(); }
		
		private StepItem(boolean noInit) { }
		
		static { 
			// Same order as SportInfo: create the default instance, make the outer class
			// initialize, then run the empty initFields.
			defaultInstance = new StepItem(true); 
			SportProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static StepItem getDefaultInstance() { return defaultInstance; }
		public StepItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * The descriptor at message index 1 in the outer class's table.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return SportProto.internal_static_StepItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return SportProto.internal_static_StepItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Always true, since no field is checked.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes name and then steps, then the unknown fields. The leading size call only caches
		 * the size, because there is no nested message here.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasName()) output.writeString(1, getName());
			if (hasSteps()) output.writeInt32(2, getSteps());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * For example, name "Al" with steps 300 gives 1 + 1 + 2 bytes for the name and 1 tag byte
		 * plus 2 varint bytes for 300, so 7.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasName()) size += CodedOutputStream.computeStringSize(1, getName());
			if (hasSteps()) size += CodedOutputStream.computeInt32Size(2, getSteps());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Same parse pattern as SportInfo: a fresh builder, a merge through the tag loop, then
		 * buildParsed.
		 */
		public static StepItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static StepItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static StepItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static StepItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static StepItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static StepItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null at end of stream, the same as the other delimited readers.
		 */
		public static StepItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static StepItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static StepItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static StepItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies the prototype's set fields into a new message by merging.
		 */
		public static Builder newBuilder(StepItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Owns one StepItem in result until it is built; after that, clear and build throw
		 * IllegalStateException.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private StepItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new StepItem();
				return builder;
			}

			protected StepItem internalGetResult() { return result; }

			/**
			 * Replaces result with a fresh message, which drops both fields and any unknown
			 * fields.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new StepItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return StepItem.getDescriptor(); }

			public StepItem getDefaultInstanceForType() { return StepItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public StepItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private StepItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * There is no list to freeze, so this only hands over result and clears the reference.
			 */
			public StepItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				StepItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof StepItem) return mergeFrom((StepItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Copies name and steps only where other has them set. A steps of 0 that is set in
			 * other therefore overwrites a nonzero value here, while an unset one does not.
			 */
			public Builder mergeFrom(StepItem other) {
				if (other == StepItem.getDefaultInstance()) return this;
				if (other.hasName()) setName(other.getName());
				if (other.hasSteps()) setSteps(other.getSteps());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Tag 10 is field 1, length-delimited (1 * 8 + 2). Tag 16 is field 2 as a varint (2 *
			 * 8 + 0). Anything else goes to the unknown-field set until end of input or an
			 * end-group tag.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 10: { setName(input.readString()); break; }
						case 16: { setSteps(input.readInt32()); break; }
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

			public boolean hasName() { return result.hasName(); }
			public String getName() { return result.getName(); }
			/**
			 * Rejects null and marks name as present, so it is written even when empty.
			 */
			public Builder setName(String value) {
				if (value == null) throw new NullPointerException();
				result.hasName = true;
				result.name_ = value;
				return this;
			}
			public Builder clearName() {
				result.hasName = false;
				result.name_ = getDefaultInstance().getName();
				return this;
			}

			public boolean hasSteps() { return result.hasSteps(); }
			public int getSteps() { return result.getSteps(); }
			/**
			 * Any int value is accepted, including negatives, and presence is set together with
			 * the value.
			 */
			public Builder setSteps(int value) {
				result.hasSteps = true;
				result.steps_ = value;
				return this;
			}
			/**
			 * Resets to 0 and clears presence, so the field is not written.
			 */
			public Builder clearSteps() {
				result.hasSteps = false;
				result.steps_ = 0;
				return this;
			}
		}
	}

	/**
	 * A page of ranking results: curPage as int32, nextPage and version as int64, and a repeated
	 * RankItem list under field 4. Its builder freezes the list on build in the same way as
	 * SportInfo.
	 */
	public static final class RankList extends GeneratedMessage {
		
		/**
		 * Shared empty instance, used by mergeFrom's identity shortcut.
		 */
		private static final RankList defaultInstance;
		
		public static final int CURPAGE_FIELD_NUMBER = 1;
		private boolean hasCurPage;
		private int curPage_ = 0;
		public boolean hasCurPage() { return hasCurPage; }
		public int getCurPage() { return curPage_; }

		public static final int NEXTPAGE_FIELD_NUMBER = 2;
		private boolean hasNextPage;
		/**
		 * A Java long written as an int64 varint. Presence is tracked apart from the value, so a
		 * set 0 is still written.
		 */
		private long nextPage_ = 0L;
		public boolean hasNextPage() { return hasNextPage; }
		public long getNextPage() { return nextPage_; }

		public static final int VERSION_FIELD_NUMBER = 3;
		private boolean hasVersion;
		private long version_ = 0L;
		public boolean hasVersion() { return hasVersion; }
		public long getVersion() { return version_; }

		public static final int LIST_FIELD_NUMBER = 4;
		/**
		 * Starts as the shared empty list and becomes a mutable ArrayList on the first add, then
		 * an unmodifiable view on build.
		 */
		private List<RankItem> list_ = Collections.emptyList();
		public List<RankItem> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public RankItem getList(int index) { return list_.get(index); }

		private RankList() { initFields(); }
		
		private RankList(boolean noInit) { }
		
		static { 
			// Same order as the other messages: default instance, then forced initialization of
			// the outer class.
			defaultInstance = new RankList(true); 
			SportProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static RankList getDefaultInstance() { return defaultInstance; }
		public RankList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * The descriptor at message index 2 in the outer class's table.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return SportProto.internal_static_RankList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return SportProto.internal_static_RankList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes the three numbers in field order, then each RankItem as a field-4 record after
		 * the sizes are cached, then the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasCurPage()) output.writeInt32(1, getCurPage());
			if (hasNextPage()) output.writeInt64(2, getNextPage());
			if (hasVersion()) output.writeInt64(3, getVersion());
			for (RankItem element : getListList()) output.writeMessage(4, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * For example, curPage 1, nextPage 2 and version 300 cost 2 + 2 + 3 bytes, so 7 before any
		 * list element.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasCurPage()) size += CodedOutputStream.computeInt32Size(1, getCurPage());
			if (hasNextPage()) size += CodedOutputStream.computeInt64Size(2, getNextPage());
			if (hasVersion()) size += CodedOutputStream.computeInt64Size(3, getVersion());
			for (RankItem element : getListList()) size += CodedOutputStream.computeMessageSize(4, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each overload fills a fresh builder and finishes with buildParsed.
		 */
		public static RankList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static RankList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static RankList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static RankList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static RankList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static RankList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream is already at its end.
		 */
		public static RankList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static RankList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static RankList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static RankList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(RankList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Owns one RankList in result. buildPartial wraps its list and then drops the reference.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private RankList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new RankList();
				return builder;
			}

			protected RankList internalGetResult() { return result; }

			/**
			 * Discards every field, the list included, by swapping in a new message.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new RankList();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return RankList.getDescriptor(); }

			public RankList getDefaultInstanceForType() { return RankList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public RankList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private RankList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public RankList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Wraps only an allocated list; one left as the shared empty list stays as it is.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				RankList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof RankList) return mergeFrom((RankList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Scalar fields set in other overwrite these, and other's RankItems are appended after
			 * the existing ones in order.
			 */
			public Builder mergeFrom(RankList other) {
				if (other == RankList.getDefaultInstance()) return this;
				if (other.hasCurPage()) setCurPage(other.getCurPage());
				if (other.hasNextPage()) setNextPage(other.getNextPage());
				if (other.hasVersion()) setVersion(other.getVersion());
				// The receiving list may be the immutable empty list, so it is replaced before
				// addAll.
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<RankItem>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Tags 8, 16 and 24 are fields 1 to 3 as varints (n * 8 + 0). Tag 34 is field 4,
			 * length-delimited, and each occurrence appends one RankItem.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 8: { setCurPage(input.readInt32()); break; }
						case 16: { setNextPage(input.readInt64()); break; }
						case 24: { setVersion(input.readInt64()); break; }
						// Each nested RankItem gets its own builder. Its partial build cannot miss
						// a field, because RankItem.isInitialized always returns true.
						case 34: {
							RankItem.Builder subBuilder = RankItem.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							addList(subBuilder.buildPartial());
							break;
						}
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

			public boolean hasCurPage() { return result.hasCurPage(); }
			public int getCurPage() { return result.getCurPage(); }
			/**
			 * Any int is accepted, and the presence flag is set together with the value.
			 */
			public Builder setCurPage(int value) {
				result.hasCurPage = true;
				result.curPage_ = value;
				return this;
			}
			public Builder clearCurPage() {
				result.hasCurPage = false;
				result.curPage_ = 0;
				return this;
			}

			public boolean hasNextPage() { return result.hasNextPage(); }
			public long getNextPage() { return result.getNextPage(); }
			/**
			 * Any long is accepted. Setting it marks field 2 as present for writing.
			 */
			public Builder setNextPage(long value) {
				result.hasNextPage = true;
				result.nextPage_ = value;
				return this;
			}
			public Builder clearNextPage() {
				result.hasNextPage = false;
				result.nextPage_ = 0L;
				return this;
			}

			public boolean hasVersion() { return result.hasVersion(); }
			public long getVersion() { return result.getVersion(); }
			/**
			 * Any long is accepted. Setting it marks field 3 as present for writing.
			 */
			public Builder setVersion(long value) {
				result.hasVersion = true;
				result.version_ = value;
				return this;
			}
			/**
			 * Resets to 0 and clears presence, so version is left out of later output.
			 */
			public Builder clearVersion() {
				result.hasVersion = false;
				result.version_ = 0L;
				return this;
			}

			/**
			 * An unmodifiable view over the live list, so later adds through this builder show
			 * through it.
			 */
			public List<RankItem> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public RankItem getList(int index) { return result.getList(index); }
			/**
			 * Replaces an element in place. The index must be within the current size.
			 */
			public Builder setList(int index, RankItem value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			public Builder setList(int index, RankItem.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			/**
			 * Rejects null, makes the list mutable on the first add, then appends.
			 */
			public Builder addList(RankItem value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<RankItem>();
				result.list_.add(value);
				return this;
			}
			/**
			 * Builds the given builder right away and appends the result.
			 */
			public Builder addList(RankItem.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<RankItem>();
				result.list_.add(builderForValue.build());
				return this;
			}
			public Builder addAllList(Iterable<? extends RankItem> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<RankItem>();
				super.addAll(values, result.list_);
				return this;
			}
			/**
			 * Puts the shared empty list back, so buildPartial leaves it unwrapped.
			 */
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * One ranking row: babyId, name and icon as optional strings under fields 1 to 3, and steps
	 * and follows as optional int32 values under fields 4 and 5.
	 */
	public static final class RankItem extends GeneratedMessage {
		
		/**
		 * Shared empty instance, used by mergeFrom's identity shortcut and by the string clear
		 * methods.
		 */
		private static final RankItem defaultInstance;
		
		public static final int BABYID_FIELD_NUMBER = 1;
		private boolean hasBabyId;
		private String babyId_ = "";
		public boolean hasBabyId() { return hasBabyId; }
		public String getBabyId() { return babyId_; }

		public static final int NAME_FIELD_NUMBER = 2;
		private boolean hasName;
		private String name_ = "";
		public boolean hasName() { return hasName; }
		public String getName() { return name_; }

		public static final int ICON_FIELD_NUMBER = 3;
		private boolean hasIcon;
		private String icon_ = "";
		public boolean hasIcon() { return hasIcon; }
		public String getIcon() { return icon_; }

		public static final int STEPS_FIELD_NUMBER = 4;
		private boolean hasSteps;
		private int steps_ = 0;
		public boolean hasSteps() { return hasSteps; }
		public int getSteps() { return steps_; }

		/**
		 * Presence is tracked apart from the value, so a follows count explicitly set to 0 is
		 * still written.
		 */
		public static final int FOLLOWS_FIELD_NUMBER = 5;
		private boolean hasFollows;
		private int follows_ = 0;
		public boolean hasFollows() { return hasFollows; }
		public int getFollows() { return follows_; }

		private RankItem() { initFields(); }
		
		private RankItem(boolean noInit) { }
		
		static { 
			// Same order as the other messages: default instance, then forced initialization of
			// the outer class.
			defaultInstance = new RankItem(true); 
			SportProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static RankItem getDefaultInstance() { return defaultInstance; }
		public RankItem getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * The descriptor at message index 3 in the outer class's table.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return SportProto.internal_static_RankItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return SportProto.internal_static_RankItem_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * Always true, since no field is checked.
		 */
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes the three strings, then the two counters, in field order, followed by the unknown
		 * fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (hasBabyId()) output.writeString(1, getBabyId());
			if (hasName()) output.writeString(2, getName());
			if (hasIcon()) output.writeString(3, getIcon());
			if (hasSteps()) output.writeInt32(4, getSteps());
			if (hasFollows()) output.writeInt32(5, getFollows());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * For example, steps 5000 costs 1 tag byte plus 2 varint bytes, and a present follows of 0
		 * costs 1 + 1, so the two together take 5 bytes.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasBabyId()) size += CodedOutputStream.computeStringSize(1, getBabyId());
			if (hasName()) size += CodedOutputStream.computeStringSize(2, getName());
			if (hasIcon()) size += CodedOutputStream.computeStringSize(3, getIcon());
			if (hasSteps()) size += CodedOutputStream.computeInt32Size(4, getSteps());
			if (hasFollows()) size += CodedOutputStream.computeInt32Size(5, getFollows());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each overload fills a fresh builder and finishes with buildParsed.
		 */
		public static RankItem parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static RankItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static RankItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static RankItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static RankItem parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static RankItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream is already at its end.
		 */
		public static RankItem parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static RankItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static RankItem parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static RankItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(RankItem prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Owns one RankItem in result until it is built. There is no list, so buildPartial only
		 * hands the object over.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private RankItem result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new RankItem();
				return builder;
			}

			protected RankItem internalGetResult() { return result; }

			/**
			 * Drops all five fields by swapping in a new message.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new RankItem();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return RankItem.getDescriptor(); }

			public RankItem getDefaultInstanceForType() { return RankItem.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public RankItem build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private RankItem buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public RankItem buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				RankItem returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof RankItem) return mergeFrom((RankItem)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Copies each of the five fields only where other has it set; fields other lacks keep
			 * their current values.
			 */
			public Builder mergeFrom(RankItem other) {
				if (other == RankItem.getDefaultInstance()) return this;
				if (other.hasBabyId()) setBabyId(other.getBabyId());
				if (other.hasName()) setName(other.getName());
				if (other.hasIcon()) setIcon(other.getIcon());
				if (other.hasSteps()) setSteps(other.getSteps());
				if (other.hasFollows()) setFollows(other.getFollows());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Tags 10, 18 and 26 are the string fields 1 to 3 (n * 8 + 2). Tags 32 and 40 are the
			 * varint fields 4 and 5 (n * 8 + 0).
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						case 10: { setBabyId(input.readString()); break; }
						case 18: { setName(input.readString()); break; }
						case 26: { setIcon(input.readString()); break; }
						case 32: { setSteps(input.readInt32()); break; }
						case 40: { setFollows(input.readInt32()); break; }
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

			public boolean hasBabyId() { return result.hasBabyId(); }
			public String getBabyId() { return result.getBabyId(); }
			/**
			 * Rejects null and marks babyId as present, so even an empty identifier is written.
			 */
			public Builder setBabyId(String value) {
				if (value == null) throw new NullPointerException();
				result.hasBabyId = true;
				result.babyId_ = value;
				return this;
			}
			public Builder clearBabyId() {
				result.hasBabyId = false;
				result.babyId_ = getDefaultInstance().getBabyId();
				return this;
			}

			public boolean hasName() { return result.hasName(); }
			public String getName() { return result.getName(); }
			public Builder setName(String value) {
				if (value == null) throw new NullPointerException();
				result.hasName = true;
				result.name_ = value;
				return this;
			}
			public Builder clearName() {
				result.hasName = false;
				result.name_ = getDefaultInstance().getName();
				return this;
			}

			public boolean hasIcon() { return result.hasIcon(); }
			public String getIcon() { return result.getIcon(); }
			/**
			 * Rejects null; the value is kept exactly as given.
			 */
			public Builder setIcon(String value) {
				if (value == null) throw new NullPointerException();
				result.hasIcon = true;
				result.icon_ = value;
				return this;
			}
			public Builder clearIcon() {
				result.hasIcon = false;
				result.icon_ = getDefaultInstance().getIcon();
				return this;
			}

			public boolean hasSteps() { return result.hasSteps(); }
			public int getSteps() { return result.getSteps(); }
			/**
			 * Any int is accepted. Negative values cost ten bytes when written.
			 */
			public Builder setSteps(int value) {
				result.hasSteps = true;
				result.steps_ = value;
				return this;
			}
			public Builder clearSteps() {
				result.hasSteps = false;
				result.steps_ = 0;
				return this;
			}

			public boolean hasFollows() { return result.hasFollows(); }
			public int getFollows() { return result.getFollows(); }
			public Builder setFollows(int value) {
				result.hasFollows = true;
				result.follows_ = value;
				return this;
			}
			/**
			 * Resets to 0 and clears presence, so the field is not written.
			 */
			public Builder clearFollows() {
				result.hasFollows = false;
				result.follows_ = 0;
				return this;
			}
		}
	}

	/**
	 * Holds only a repeated list of strings under field 1. Each element is written as its own
	 * record, so order is kept and duplicates stay.
	 */
	public static final class FollowsList extends GeneratedMessage {
		
		private static final FollowsList defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared empty list, becomes an ArrayList on the first add, and is wrapped
		 * as unmodifiable on build.
		 */
		private List<String> list_ = Collections.emptyList();
		public List<String> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public String getList(int index) { return list_.get(index); }

		private FollowsList() { initFields(); }
		
		private FollowsList(boolean noInit) { }
		
		static { 
			// Same order as the other messages: default instance, then forced initialization of
			// the outer class.
			defaultInstance = new FollowsList(true); 
			SportProto.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static FollowsList getDefaultInstance() { return defaultInstance; }
		public FollowsList getDefaultInstanceForType() { return defaultInstance; }

		/**
		 * The descriptor at message index 4 in the outer class's table.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return SportProto.internal_static_FollowsList_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return SportProto.internal_static_FollowsList_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes each string as a separate field-1 record. An empty list writes only the unknown
		 * fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			for (String element : getListList()) output.writeString(1, element);
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * For example, the list ["a", "bc"] costs 1 + 1 + 1 and 1 + 1 + 2 bytes, so 7.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			for (String element : getListList()) size += CodedOutputStream.computeStringSize(1, element);
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Each overload fills a fresh builder and finishes with buildParsed.
		 */
		public static FollowsList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static FollowsList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static FollowsList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static FollowsList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static FollowsList parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static FollowsList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null when the stream is already at its end.
		 */
		public static FollowsList parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static FollowsList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static FollowsList parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static FollowsList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(FollowsList prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Owns one FollowsList in result until it is built; after that, clear and build throw
		 * IllegalStateException.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private FollowsList result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new FollowsList();
				return builder;
			}

			protected FollowsList internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new FollowsList();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return FollowsList.getDescriptor(); }

			public FollowsList getDefaultInstanceForType() { return FollowsList.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public FollowsList build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private FollowsList buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Wraps the list only when one was allocated, then gives up the reference.
			 */
			public FollowsList buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				FollowsList returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof FollowsList) return mergeFrom((FollowsList)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Appends other's strings after the current ones. Duplicates are kept, so merging
			 * ["a"] into ["a"] gives ["a", "a"].
			 */
			public Builder mergeFrom(FollowsList other) {
				if (other == FollowsList.getDefaultInstance()) return this;
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<String>();
					result.list_.addAll(other.list_);
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Only tag 10 (field 1, length-delimited) is known here; other tags are kept as
			 * unknown fields.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// Each tag 10 adds one string, so the list follows the order of the
						// records on the wire.
						case 10: { addList(input.readString()); break; }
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

			/**
			 * An unmodifiable view over the live list of this builder.
			 */
			public List<String> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public String getList(int index) { return result.getList(index); }
			/**
			 * Rejects null and replaces the string at an index that already exists.
			 */
			public Builder setList(int index, String value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * Rejects null, swaps the empty list for an ArrayList on the first add, then appends.
			 */
			public Builder addList(String value) {
				if (value == null) throw new NullPointerException();
				if (result.list_.isEmpty()) result.list_ = new ArrayList<String>();
				result.list_.add(value);
				return this;
			}
			/**
			 * Makes the list mutable, then leaves the appending to the base class helper.
			 */
			public Builder addAllList(Iterable<? extends String> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<String>();
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				result.list_ = Collections.emptyList();
				return this;
			}
		}
	}

	/**
	 * No extensions are declared, so nothing is added to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	/**
	 * Set by the assigner below when the static block runs, and returned by getDescriptor.
	 */
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized descriptor data held as concatenated string literals, which
		// internalBuildGeneratedFileFrom parses below.
		String[] descriptorData = { 
			"\n\013sport.proto\"Q\n\tSportInfo\022\r\n\005steps\030\001 \001(" +
			"\t\022\016\n\006metres\030\002 \001(\t\022\014\n\004cary\030\003 \001(\t\022\027\n\004list\030" +
			"\004 \003(\0132\t.StepItem\"\'\n\010StepItem\022\014\n\004name\030\001 \001" +
			"(\t\022\r\n\005steps\030\002 \001(\005\"W\n\010RankList\022\017\n\007curPage" +
			"\030\001 \001(\005\022\020\n\010nextPage\030\002 \001(\003\022\017\n\007version\030\003 \001(" +
			"\003\022\027\n\004list\030\004 \003(\0132\t.RankItem\"V\n\010RankItem\022\016" +
			"\n\006babyId\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\022\014\n\004icon\030\003 \001" +
			"(\t\022\r\n\005steps\030\004 \001(\005\022\017\n\007follows\030\005 \001(\005\"\033\n\013Fo" +
			"llowsList\022\014\n\004list\030\001 \003(\tB$\n\026com.dradenix." +
			"app.protoB\nSportProto"
		};
		// Receives the built root descriptor and stores each message type's descriptor by
		// position, so indexes 0 to 4 must follow the order of the types inside descriptorData.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_SportInfo_descriptor = getDescriptor().getMessageTypes().get(0);
				// The name array gives camel-case field names. The accessor table finds methods
				// such as getSteps, hasSteps and setSteps on the message and Builder classes by
				// these names, so the names must match the accessors.
				internal_static_SportInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_SportInfo_descriptor,
						new java.lang.String[] { "Steps", "Metres", "Cary", "List", }, SportInfo.class, SportInfo.Builder.class);
				internal_static_StepItem_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_StepItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_StepItem_descriptor,
						new java.lang.String[] { "Name", "Steps", }, StepItem.class, StepItem.Builder.class);
				internal_static_RankList_descriptor = getDescriptor().getMessageTypes().get(2);
				internal_static_RankList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_RankList_descriptor,
						new java.lang.String[] { "CurPage", "NextPage", "Version", "List", }, RankList.class, RankList.Builder.class);
				internal_static_RankItem_descriptor = getDescriptor().getMessageTypes().get(3);
				internal_static_RankItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_RankItem_descriptor,
						new java.lang.String[] { "BabyId", "Name", "Icon", "Steps", "Follows", }, RankItem.class, RankItem.Builder.class);
				internal_static_FollowsList_descriptor = getDescriptor().getMessageTypes().get(4);
				internal_static_FollowsList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_FollowsList_descriptor,
						new java.lang.String[] { "List", }, FollowsList.class, FollowsList.Builder.class);
				// Returning null means there is no extension registry to fill.
				return null;
			}
		};
		// Parses the data with no dependency files and then calls the assigner, so every
		// descriptor field above is set when this returns.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private SportProto() { }
	/**
	 * The body is empty on purpose. A message class's static block calls it only so that the JVM
	 * runs this class's static initializer first.
	 */
	public static void internalForceInit() { }
}
