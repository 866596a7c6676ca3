/*
 * Defines four immutable protobuf messages. The first holds two optional strings. The second holds
 * a repeated nested message at field 1 plus an optional string. The nested message holds an
 * optional int32 and a string, and the last message holds a single optional int32. Each message is
 * filled only through its Builder, either by setters or by mergeFrom reading wire tags from a
 * CodedInputStream. Built messages go out through writeTo, which first caches sizes via
 * getSerializedSize. The outer static block parses the embedded descriptor data and assigns one
 * descriptor and one accessor table per message, by position. Each nested class forces that block
 * to run before its default instance is finished.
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
 *  附加信息消息
 */
public final class ExtraInfo {
	/**
	 * Descriptor fields for the four messages, each null until the assigner in the static block
	 * runs; the nested getDescriptor methods return them directly.
	 */
	private static Descriptors.Descriptor internal_static_WebConfig_descriptor;
	/**
	 * Accessor tables let the runtime reach each message's fields by name through reflection; each
	 * pairs with the descriptor above it.
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_WebConfig_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_CommandStatus_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_CommandStatus_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_CommandCode_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_CommandCode_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_VersionUpdate_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_VersionUpdate_fieldAccessorTable;

	/**
	 * Immutable message with two optional strings at fields 1 and 2; both constructors are
	 * private, so instances come only from Builder, the parse methods or the default instance.
	 */
	public static final class WebConfig extends GeneratedMessage {
		
		/**
		 * Shared empty instance; Builder.mergeFrom compares against it by identity and returns
		 * early.
		 */
		private static final WebConfig defaultInstance;
		
		public static final int ICONUPLOADURL_FIELD_NUMBER = 1;
		/**
		 * Presence flag kept apart from the value, so a string set explicitly to the default is
		 * still written and hasIconUploadUrl reports true.
		 */
		private boolean hasIconUploadUrl;
		private String iconUploadUrl_ = "";
		public boolean hasIconUploadUrl() { return hasIconUploadUrl; }
		public String getIconUploadUrl() { return iconUploadUrl_; }

		public static final int WEBURL_FIELD_NUMBER = 2;
		private boolean hasWebUrl;
		private String webUrl_ = "";
		public boolean hasWebUrl() { return hasWebUrl; }
		public String getWebUrl() { return webUrl_; }

		private WebConfig() { initFields(); }
		
		/**
		 * Used only for the default instance, so the static block can run initFields after the
		 * outer class has set up its descriptors.
		 */
		private WebConfig(boolean noInit) { }
		
		static { 
			defaultInstance = new WebConfig(true); 
			// This empty static call makes the JVM initialize ExtraInfo, which runs its static
			// block and assigns the descriptor fields.
			ExtraInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static WebConfig getDefaultInstance() { return defaultInstance; }
		public WebConfig getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return ExtraInfo.internal_static_WebConfig_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ExtraInfo.internal_static_WebConfig_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Caches the size before writing, as in the other messages; here no nested messages
			// depend on it, so the call only fills the cache.
			getSerializedSize();
			if (hasIconUploadUrl()) output.writeString(1, getIconUploadUrl());
			if (hasWebUrl()) output.writeString(2, getWebUrl());
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 marks an uncomputed size; only getSerializedSize assigns this field, so the first
		 * result is reused on later calls.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// A 20-byte ASCII string adds 1 + 1 + 20 = 22 bytes. At 128 bytes the length needs a
			// two-byte varint, so the field adds 1 + 2 + 128 = 131.
			if (hasIconUploadUrl()) size += CodedOutputStream.computeStringSize(1, getIconUploadUrl());
			if (hasWebUrl()) size += CodedOutputStream.computeStringSize(2, getWebUrl());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Every parse overload follows the same path: a fresh builder, a merge of the input, then
		 * buildParsed, which cannot fail on initialization here because isInitialized returns
		 * true.
		 */
		public static WebConfig parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WebConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WebConfig parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static WebConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static WebConfig parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WebConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Returns null rather than throwing when the stream has no more data before the length
		 * prefix.
		 */
		public static WebConfig parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static WebConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static WebConfig parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static WebConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(WebConfig prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Holds one mutable result that setters write into directly. build hands out that same
		 * object and nulls the field, so one builder yields one message.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private WebConfig result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new WebConfig();
				return builder;
			}

			protected WebConfig internalGetResult() { return result; }

			/**
			 * A fresh result discards every field and any unknown fields collected so far; after
			 * build, result is null and this throws instead.
			 */
			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new WebConfig();
				return this;
			}

			/**
			 * Copies the current state into a new builder by merging; strings are immutable, so
			 * sharing them is harmless.
			 */
			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return WebConfig.getDescriptor(); }

			public WebConfig getDefaultInstanceForType() { return WebConfig.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			/**
			 * The check is skipped when result is null so that buildPartial reports the more
			 * specific already-built error.
			 */
			public WebConfig build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private WebConfig buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Nulling result makes later build, buildPartial and clear calls on this builder throw
			 * IllegalStateException.
			 */
			public WebConfig buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				WebConfig returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof WebConfig) return mergeFrom((WebConfig)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * A field present in other overwrites this builder's value, and an absent one leaves
			 * it alone; unknown fields are merged, not replaced.
			 */
			public Builder mergeFrom(WebConfig other) {
				if (other == WebConfig.getDefaultInstance()) return this;
				if (other.hasIconUploadUrl()) setIconUploadUrl(other.getIconUploadUrl());
				if (other.hasWebUrl()) setWebUrl(other.getWebUrl());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Unknown fields already in the builder are kept, and fields met in this pass are
				// added to them.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// 10 is field 1 with length-delimited wire type, (1 << 3) | 2; 18 below is
						// field 2 with the same wire type. A repeated tag overwrites, so the last
						// value wins.
						case 10: { setIconUploadUrl(input.readString()); break; }
						case 18: { setWebUrl(input.readString()); break; }
						default: {
							// Keeps unrecognized tags in unknownFields; a false return means an
							// end-group tag ended this message.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasIconUploadUrl() { return result.hasIconUploadUrl(); }
			public String getIconUploadUrl() { return result.getIconUploadUrl(); }
			public Builder setIconUploadUrl(String value) {
				// Null is rejected; use clearIconUploadUrl to make the field absent.
				if (value == null) throw new NullPointerException();
				result.hasIconUploadUrl = true;
				result.iconUploadUrl_ = value;
				return this;
			}
			public Builder clearIconUploadUrl() {
				result.hasIconUploadUrl = false;
				// Resets to the default instance's value, so getIconUploadUrl matches an unset
				// field.
				result.iconUploadUrl_ = getDefaultInstance().getIconUploadUrl();
				return this;
			}

			public boolean hasWebUrl() { return result.hasWebUrl(); }
			public String getWebUrl() { return result.getWebUrl(); }
			public Builder setWebUrl(String value) {
				if (value == null) throw new NullPointerException();
				result.hasWebUrl = true;
				result.webUrl_ = value;
				return this;
			}
			public Builder clearWebUrl() {
				result.hasWebUrl = false;
				result.webUrl_ = getDefaultInstance().getWebUrl();
				return this;
			}
		}
	}

	/**
	 * Immutable message with a repeated nested message at field 1 and an optional string at field
	 * 2.
	 */
	public static final class CommandStatus extends GeneratedMessage {
		
		private static final CommandStatus defaultInstance;
		
		public static final int LIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list; the repeated field has no presence flag, so
		 * an empty list is the same as absent.
		 */
		private List<CommandCode> list_ = Collections.emptyList();
		public List<CommandCode> getListList() { return list_; }
		public int getListCount() { return list_.size(); }
		public CommandCode getList(int index) { return list_.get(index); }

		public static final int VERSION_FIELD_NUMBER = 2;
		private boolean hasVersion;
		private String version_ = "";
		public boolean hasVersion() { return hasVersion; }
		public String getVersion() { return version_; }

		private CommandStatus() { initFields(); }
		
		private CommandStatus(boolean noInit) { }
		
		static { 
			defaultInstance = new CommandStatus(true); 
			ExtraInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static CommandStatus getDefaultInstance() { return defaultInstance; }
		public CommandStatus getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return ExtraInfo.internal_static_CommandStatus_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ExtraInfo.internal_static_CommandStatus_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Fields go out in field-number order: each list element under field 1 in list order,
			// then the string when set.
			getSerializedSize();
			for (CommandCode element : getListList()) output.writeMessage(1, element);
			if (hasVersion()) output.writeString(2, getVersion());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// A nested element with code 1 and msg "ok" is 2 + 4 = 6 bytes on its own, so the list
			// adds 1 tag + 1 length + 6 = 8 bytes for it.
			for (CommandCode element : getListList()) size += CodedOutputStream.computeMessageSize(1, element);
			if (hasVersion()) size += CodedOutputStream.computeStringSize(2, getVersion());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static CommandStatus parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static CommandStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static CommandStatus parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static CommandStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static CommandStatus parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static CommandStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static CommandStatus parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static CommandStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static CommandStatus parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static CommandStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(CommandStatus prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private CommandStatus result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new CommandStatus();
				return builder;
			}

			protected CommandStatus internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new CommandStatus();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return CommandStatus.getDescriptor(); }

			public CommandStatus getDefaultInstanceForType() { return CommandStatus.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public CommandStatus build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private CommandStatus buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public CommandStatus buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				// Wraps any built-up list as unmodifiable and leaves the shared empty list as it
				// is, so the built message's getListList cannot change its contents.
				if (result.list_ != Collections.EMPTY_LIST) result.list_ = Collections.unmodifiableList(result.list_);
				CommandStatus returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof CommandStatus) return mergeFrom((CommandStatus)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(CommandStatus other) {
				if (other == CommandStatus.getDefaultInstance()) return this;
				// Elements are appended: merging a message with [x] into a builder holding [y, z]
				// gives [y, z, x]. The version is then overwritten only if other has one.
				if (!other.list_.isEmpty()) {
					if (result.list_.isEmpty()) result.list_ = new ArrayList<CommandCode>();
					result.list_.addAll(other.list_);
				}
				if (other.hasVersion()) setVersion(other.getVersion());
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
						// 10 is field 1, length-delimited; each occurrence reads one nested
						// message into a fresh sub-builder and appends it, keeping stream order.
						case 10: {
							CommandCode.Builder subBuilder = CommandCode.newBuilder();
							input.readMessage(subBuilder, extensionRegistry);
							// buildPartial skips the initialization check; the nested message's
							// isInitialized returns true, so nothing is lost.
							addList(subBuilder.buildPartial());
							break;
						}
						// 18 is field 2, read as a UTF-8 string; the last occurrence in the stream
						// wins.
						case 18: { setVersion(input.readString()); break; }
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
			 * Unmodifiable view over the builder's live list, not a copy; later adds through this
			 * builder show up in it.
			 */
			public List<CommandCode> getListList() { return Collections.unmodifiableList(result.list_); }
			public int getListCount() { return result.getListCount(); }
			public CommandCode getList(int index) { return result.getList(index); }
			/**
			 * The index must be below getListCount(); set replaces an existing element and never
			 * grows the list.
			 */
			public Builder setList(int index, CommandCode value) {
				if (value == null) throw new NullPointerException();
				result.list_.set(index, value);
				return this;
			}
			/**
			 * build() consumes the passed builder; calling build on it again throws
			 * IllegalStateException.
			 */
			public Builder setList(int index, CommandCode.Builder builderForValue) {
				result.list_.set(index, builderForValue.build());
				return this;
			}
			public Builder addList(CommandCode value) {
				if (value == null) throw new NullPointerException();
				// Swaps the shared empty list for a mutable ArrayList before the first add; later
				// adds reuse that list.
				if (result.list_.isEmpty()) result.list_ = new ArrayList<CommandCode>();
				result.list_.add(value);
				return this;
			}
			public Builder addList(CommandCode.Builder builderForValue) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<CommandCode>();
				result.list_.add(builderForValue.build());
				return this;
			}
			/**
			 * Makes sure the list is mutable, then leaves copying the values to the library
			 * helper.
			 */
			public Builder addAllList(Iterable<? extends CommandCode> values) {
				if (result.list_.isEmpty()) result.list_ = new ArrayList<CommandCode>();
				super.addAll(values, result.list_);
				return this;
			}
			public Builder clearList() {
				// Points back at the shared empty list instead of emptying the old one, so a view
				// taken earlier keeps its elements.
				result.list_ = Collections.emptyList();
				return this;
			}

			public boolean hasVersion() { return result.hasVersion(); }
			public String getVersion() { return result.getVersion(); }
			public Builder setVersion(String value) {
				// Null is rejected; clearVersion is the way to make the field absent.
				if (value == null) throw new NullPointerException();
				result.hasVersion = true;
				result.version_ = value;
				return this;
			}
			public Builder clearVersion() {
				result.hasVersion = false;
				result.version_ = getDefaultInstance().getVersion();
				return this;
			}
		}
	}

	/**
	 * Immutable message with an optional int32 at field 1 and an optional string at field 2; the
	 * list message above nests it as its repeated element.
	 */
	public static final class CommandCode extends GeneratedMessage {
		
		private static final CommandCode defaultInstance;
		
		public static final int CODE_FIELD_NUMBER = 1;
		/**
		 * Presence flag kept apart from the value: setCode(0) still marks the code present and
		 * writes it.
		 */
		private boolean hasCode;
		private int code_ = 0;
		public boolean hasCode() { return hasCode; }
		public int getCode() { return code_; }

		public static final int MSG_FIELD_NUMBER = 2;
		private boolean hasMsg;
		private String msg_ = "";
		public boolean hasMsg() { return hasMsg; }
		public String getMsg() { return msg_; }

		private CommandCode() { initFields(); }
		
		private CommandCode(boolean noInit) { }
		
		static { 
			// Same initialization order as the other messages: default instance first, then the
			// outer descriptors, then initFields.
			defaultInstance = new CommandCode(true); 
			ExtraInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static CommandCode getDefaultInstance() { return defaultInstance; }
		public CommandCode getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return ExtraInfo.internal_static_CommandCode_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ExtraInfo.internal_static_CommandCode_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			// The int32 is written only when its flag is set, then the string, then any unknown
			// fields kept from parsing.
			if (hasCode()) output.writeInt32(1, getCode());
			if (hasMsg()) output.writeString(2, getMsg());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// code 200 needs a two-byte varint, so the field adds 1 + 2 = 3 bytes; a negative code
			// is sign-extended to 10 varint bytes, 11 in all.
			if (hasCode()) size += CodedOutputStream.computeInt32Size(1, getCode());
			if (hasMsg()) size += CodedOutputStream.computeStringSize(2, getMsg());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static CommandCode parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static CommandCode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static CommandCode parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static CommandCode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static CommandCode parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static CommandCode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static CommandCode parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static CommandCode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static CommandCode parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static CommandCode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(CommandCode prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private CommandCode result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new CommandCode();
				return builder;
			}

			protected CommandCode internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new CommandCode();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return CommandCode.getDescriptor(); }

			public CommandCode getDefaultInstanceForType() { return CommandCode.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public CommandCode build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private CommandCode buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * No repeated field to freeze here, so the build step is just handing off result and
			 * nulling it.
			 */
			public CommandCode buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				CommandCode returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof CommandCode) return mergeFrom((CommandCode)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Each present field in other overwrites this builder's value; the identity check
			 * skips the default instance entirely.
			 */
			public Builder mergeFrom(CommandCode other) {
				if (other == CommandCode.getDefaultInstance()) return this;
				if (other.hasCode()) setCode(other.getCode());
				if (other.hasMsg()) setMsg(other.getMsg());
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
						// 8 is field 1 as a varint read into an int, and 18 below is field 2 as a
						// length-delimited string.
						case 8: { setCode(input.readInt32()); break; }
						case 18: { setMsg(input.readString()); break; }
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

			public boolean hasCode() { return result.hasCode(); }
			public int getCode() { return result.getCode(); }
			/**
			 * No null check is needed for a primitive; any int, including 0 and negatives, marks
			 * the field present.
			 */
			public Builder setCode(int value) {
				result.hasCode = true;
				result.code_ = value;
				return this;
			}
			public Builder clearCode() {
				result.hasCode = false;
				result.code_ = 0;
				return this;
			}

			public boolean hasMsg() { return result.hasMsg(); }
			public String getMsg() { return result.getMsg(); }
			public Builder setMsg(String value) {
				if (value == null) throw new NullPointerException();
				result.hasMsg = true;
				result.msg_ = value;
				return this;
			}
			public Builder clearMsg() {
				result.hasMsg = false;
				// Resets msg to the default instance's value and clears the flag, so writeTo skips
				// it.
				result.msg_ = getDefaultInstance().getMsg();
				return this;
			}
		}
	}

	/**
	 * Immutable message holding a single optional int32 at field 1.
	 */
	public static final class VersionUpdate extends GeneratedMessage {
		
		private static final VersionUpdate defaultInstance;
		
		public static final int UPDATE_FIELD_NUMBER = 1;
		private boolean hasUpdate;
		private int update_ = 0;
		public boolean hasUpdate() { return hasUpdate; }
		public int getUpdate() { return update_; }

		private VersionUpdate() { initFields(); }
		
		private VersionUpdate(boolean noInit) { }
		
		static { 
			// Built without initFields so that initialization can finish after the outer
			// descriptors exist.
			defaultInstance = new VersionUpdate(true); 
			ExtraInfo.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static VersionUpdate getDefaultInstance() { return defaultInstance; }
		public VersionUpdate getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return ExtraInfo.internal_static_VersionUpdate_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ExtraInfo.internal_static_VersionUpdate_fieldAccessorTable;
		}

		private void initFields() {
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			// With the field unset and no unknown fields, nothing is written and the message
			// serializes to zero bytes.
			if (hasUpdate()) output.writeInt32(1, getUpdate());
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// update 1 gives a 2-byte message: one tag byte and one varint byte; update 128 needs
			// a two-byte varint, for 3 bytes.
			if (hasUpdate()) size += CodedOutputStream.computeInt32Size(1, getUpdate());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static VersionUpdate parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static VersionUpdate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static VersionUpdate parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static VersionUpdate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static VersionUpdate parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static VersionUpdate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		public static VersionUpdate parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static VersionUpdate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static VersionUpdate parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static VersionUpdate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(VersionUpdate prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			private VersionUpdate result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new VersionUpdate();
				return builder;
			}

			protected VersionUpdate internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new VersionUpdate();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return VersionUpdate.getDescriptor(); }

			public VersionUpdate getDefaultInstanceForType() { return VersionUpdate.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public VersionUpdate build() {
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private VersionUpdate buildParsed() throws InvalidProtocolBufferException {
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			/**
			 * Hands out the single result and nulls the field, so this builder cannot produce a
			 * second message.
			 */
			public VersionUpdate buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				VersionUpdate returnMe = result;
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof VersionUpdate) return mergeFrom((VersionUpdate)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(VersionUpdate other) {
				// Overwrites update only when other has it set; unknown fields from other are
				// merged in.
				if (other == VersionUpdate.getDefaultInstance()) return this;
				if (other.hasUpdate()) setUpdate(other.getUpdate());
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
						// 8 is field 1 with varint wire type; if it repeats, the last value read
						// wins.
						case 8: { setUpdate(input.readInt32()); break; }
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

			public boolean hasUpdate() { return result.hasUpdate(); }
			public int getUpdate() { return result.getUpdate(); }
			/**
			 * Setting any value, 0 included, marks the field present, so setUpdate(0) produces the
			 * 2-byte encoding instead of an empty message.
			 */
			public Builder setUpdate(int value) {
				result.hasUpdate = true;
				result.update_ = value;
				return this;
			}
			public Builder clearUpdate() {
				result.hasUpdate = false;
				result.update_ = 0;
				return this;
			}
		}
	}

	/**
	 * No extensions are declared in this descriptor, so there is nothing to register.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	/**
	 * Assigned by the assigner below; getDescriptor returns null until the static block has
	 * finished.
	 */
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized message definitions parsed by the protobuf runtime; the order of message
		// types in them fixes the indexes 0 to 3 used by the assigner.
		String[] descriptorData = { 
			"\n\013extra.proto\"2\n\tWebConfig\022\025\n\riconUpload" +
			"Url\030\001 \001(\t\022\016\n\006webUrl\030\002 \001(\t\"<\n\rCommandStat" +
			"us\022\032\n\004list\030\001 \003(\0132\014.CommandCode\022\017\n\007versio" +
			"n\030\002 \001(\t\"(\n\013CommandCode\022\014\n\004code\030\001 \001(\005\022\013\n\003" +
			"msg\030\002 \001(\t\"\037\n\rVersionUpdate\022\016\n\006update\030\001 \001" +
			"(\005B#\n\026com.dradenix.app.protoB\tExtraInfo"
		};
		// Fills the file descriptor and all eight static fields in one pass; it must run before
		// any nested class looks up its descriptor or accessor table.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// Each index must match the position of its message in descriptorData; a mismatch
				// would pair a class with another message's fields.
				internal_static_WebConfig_descriptor = getDescriptor().getMessageTypes().get(0);
				// The runtime looks up accessor methods by these camel-cased names, such as
				// getIconUploadUrl and setWebUrl, so renaming those methods breaks reflective
				// access.
				internal_static_WebConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_WebConfig_descriptor,
						new java.lang.String[] { "IconUploadUrl", "WebUrl", }, WebConfig.class, WebConfig.Builder.class);
				internal_static_CommandStatus_descriptor = getDescriptor().getMessageTypes().get(1);
				// "List" maps to the repeated accessors (getListList, addList and so on), and
				// "Version" to the string's has, get and set methods.
				internal_static_CommandStatus_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_CommandStatus_descriptor,
						new java.lang.String[] { "List", "Version", }, CommandStatus.class, CommandStatus.Builder.class);
				internal_static_CommandCode_descriptor = getDescriptor().getMessageTypes().get(2);
				internal_static_CommandCode_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_CommandCode_descriptor,
						new java.lang.String[] { "Code", "Msg", }, CommandCode.class, CommandCode.Builder.class);
				internal_static_VersionUpdate_descriptor = getDescriptor().getMessageTypes().get(3);
				internal_static_VersionUpdate_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_VersionUpdate_descriptor,
						new java.lang.String[] { "Update", }, VersionUpdate.class, VersionUpdate.Builder.class);
				// Returning null means no extension registry is needed for this descriptor.
				return null;
			}
		};
		// The empty dependency array means every type the descriptor uses is declared within it,
		// including the nested element of the repeated field.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private ExtraInfo() { }
	/**
	 * Empty body; a call only triggers initialization of ExtraInfo, which runs the static block
	 * that assigns the descriptors.
	 */
	public static void internalForceInit() { }
}
