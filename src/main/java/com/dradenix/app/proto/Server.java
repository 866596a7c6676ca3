/*
 * Defines one message type, Address, with an IP string, an int port, a sign string and a long
 * time, and reads and writes it in the protobuf wire format. Each field has its own presence flag,
 * and only fields whose flag is set are sized, written or merged. Address values are built through
 * Address.Builder, which changes one private Address and hands it over on build, after which the
 * builder holds null. The outer static block builds the file descriptor and assigns the Address
 * descriptor and field accessor table. Address's static block forces that step first, so
 * reflective access through GeneratedMessage finds non-null descriptors.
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

/**
 *  服务器地址消息
 */
public final class Server {
	/**
	 * Set once by the descriptor assigner in the static block below, and null until Server's class
	 * initialization has run.
	 */
	private static Descriptors.Descriptor internal_static_Address_descriptor;
	/**
	 * Maps the property names Ip, Port, Sign and Time to the Address and Builder accessors for
	 * reflective field access, and is assigned together with the descriptor.
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_Address_fieldAccessorTable;

	public static final class Address extends GeneratedMessage {
		
		/**
		 * Shared instance with nothing set; Builder.mergeFrom skips it by identity.
		 */
		private static final Address defaultInstance;
		
		public static final int IP_FIELD_NUMBER = 1;
		/**
		 * Presence is tracked apart from the value, so an explicitly set default value is still
		 * written, while an unset field is skipped.
		 */
		private boolean hasIp;
		private String ip_ = "";
		public boolean hasIp() { return hasIp; }
		public String getIp() { return ip_; }

		public static final int PORT_FIELD_NUMBER = 2;
		private boolean hasPort;
		private int port_ = 0;
		public boolean hasPort() { return hasPort; }
		public int getPort() { return port_; }

		public static final int SIGN_FIELD_NUMBER = 3;
		private boolean hasSign;
		private String sign_ = "";
		public boolean hasSign() { return hasSign; }
		public String getSign() { return sign_; }

		public static final int TIME_FIELD_NUMBER = 4;
		private boolean hasTime;
		private long time_ = 0L;
		public boolean hasTime() { return hasTime; }
		public long getTime() { return time_; }

		private Address() { initFields(); }
		
		/**
		 * Skips initFields so the static block can create the instance before the descriptors
		 * exist.
		 */
		private Address(boolean noInit) { }
		
		static { 
			// Order matters: create the instance, then force Server's initialization so the
			// descriptors are assigned, then run initFields.
			defaultInstance = new Address(true); 
			Server.internalForceInit(); 
			defaultInstance.initFields(); 
		}

		public static Address getDefaultInstance() { return defaultInstance; }
		public Address getDefaultInstanceForType() { return defaultInstance; }

		public static final Descriptors.Descriptor getDescriptor() {
			return Server.internal_static_Address_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return Server.internal_static_Address_fieldAccessorTable;
		}

		private void initFields() {
		}

		/**
		 * No field is required, so build() and buildParsed() never fail with an
		 * uninitialized-message error for this type.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// Fills the size cache before any bytes are written.
			getSerializedSize();
			// Present fields are written in field-number order, and unknown fields kept from
			// parsing are appended last, so they survive a round trip.
			if (hasIp()) output.writeString(1, getIp());
			if (hasPort()) output.writeInt32(2, getPort());
			if (hasSign()) output.writeString(3, getSign());
			if (hasTime()) output.writeInt64(4, getTime());
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed; a size of 0 (nothing set) is still cached because it differs
		 * from -1.
		 */
		private int memoizedSerializedSize = -1;
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (hasIp()) size += CodedOutputStream.computeStringSize(1, getIp());
			// Port 8080 costs 1 tag byte plus a 2-byte varint, so 3; a negative int32 is
			// sign-extended to a 10-byte varint.
			if (hasPort()) size += CodedOutputStream.computeInt32Size(2, getPort());
			if (hasSign()) size += CodedOutputStream.computeStringSize(3, getSign());
			if (hasTime()) size += CodedOutputStream.computeInt64Size(4, getTime());
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static Address parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static Address parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static Address parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
		public static Address parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
		public static Address parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static Address parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
		/**
		 * Reads a varint length prefix and then that many bytes; returns null when the stream ends
		 * before a prefix, so callers can loop over a sequence of messages.
		 */
		public static Address parseDelimitedFrom(InputStream input) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) return builder.buildParsed();
			return null;
		}
		public static Address parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) return builder.buildParsed();
			return null;
		}
		public static Address parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
		public static Address parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }

		/**
		 * Each builder starts from a fresh Address, so setters never touch the shared default
		 * instance.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(Address prototype) { return newBuilder().mergeFrom(prototype); }
		public Builder toBuilder() { return newBuilder(this); }

		public static final class Builder extends GeneratedMessage.Builder<Builder> {
			/**
			 * Message under construction. buildPartial sets it to null; after that, clear and
			 * buildPartial throw IllegalStateException, while setters and getters throw
			 * NullPointerException.
			 */
			private Address result;

			private Builder() { }

			private static Builder create() {
				Builder builder = new Builder();
				builder.result = new Address();
				return builder;
			}

			protected Address internalGetResult() { return result; }

			public Builder clear() {
				if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
				result = new Address();
				return this;
			}

			public Builder clone() { return create().mergeFrom(result); }

			public Descriptors.Descriptor getDescriptorForType() { return Address.getDescriptor(); }

			public Address getDefaultInstanceForType() { return Address.getDefaultInstance(); }

			public boolean isInitialized() { return result.isInitialized(); }
			
			public Address build() {
				// Because isInitialized is always true, this only reaches buildPartial, which
				// throws on a second call.
				if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
				return buildPartial();
			}

			private Address buildParsed() throws InvalidProtocolBufferException {
				// Turns an uninitialized-message error into InvalidProtocolBufferException, so
				// parseFrom callers face one checked exception type.
				if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return buildPartial();
			}

			public Address buildPartial() {
				if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
				Address returnMe = result;
				// Hands over ownership: this builder never touches the returned object again.
				result = null;
				return returnMe;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				// Other Message types go through the reflective merge in the superclass, which
				// uses the field accessor table.
				if (other instanceof Address) return mergeFrom((Address)other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(Address other) {
				if (other == Address.getDefaultInstance()) return this;
				// Only fields present in other overwrite; unset ones keep their current values
				// here.
				if (other.hasIp()) setIp(other.getIp());
				if (other.hasPort()) setPort(other.getPort());
				if (other.hasSign()) setSign(other.getSign());
				if (other.hasTime()) setTime(other.getTime());
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				// Starts from the unknown fields already held, so repeated merges add to them.
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
				while (true) {
					// A tag is (field number << 3) | wire type.
					int tag = input.readTag();
					switch (tag) {
						// readTag returns 0 at the end of input.
						case 0: {
							this.setUnknownFields(unknownFields.build());
							return this;
						}
						// 10 = (1 << 3) | 2: field 1, length-delimited. A repeated occurrence
						// overwrites, so the last value wins.
						case 10: { setIp(input.readString()); break; }
						// 16 = (2 << 3) | 0: field 2 as a varint.
						case 16: { setPort(input.readInt32()); break; }
						// 26 = (3 << 3) | 2: field 3, length-delimited.
						case 26: { setSign(input.readString()); break; }
						// 32 = (4 << 3) | 0: field 4 as a varint.
						case 32: { setTime(input.readInt64()); break; }
						default: {
							// Any other tag, including a known field number with another wire
							// type, is kept as an unknown field; false means an end-group tag
							// closed this message.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								this.setUnknownFields(unknownFields.build());
								return this;
							}
							break;
						}
					}
				}
			}

			public boolean hasIp() { return result.hasIp(); }
			public String getIp() { return result.getIp(); }
			public Builder setIp(String value) {
				// Rejecting null keeps getIp from ever returning null.
				if (value == null) throw new NullPointerException();
				result.hasIp = true;
				result.ip_ = value;
				return this;
			}
			public Builder clearIp() {
				result.hasIp = false;
				// Clears presence and restores the default instance's value, so writeTo skips the
				// field.
				result.ip_ = getDefaultInstance().getIp();
				return this;
			}

			public boolean hasPort() { return result.hasPort(); }
			public int getPort() { return result.getPort(); }
			public Builder setPort(int value) {
				result.hasPort = true;
				result.port_ = value;
				return this;
			}
			public Builder clearPort() {
				result.hasPort = false;
				result.port_ = 0;
				return this;
			}

			public boolean hasSign() { return result.hasSign(); }
			public String getSign() { return result.getSign(); }
			public Builder setSign(String value) {
				if (value == null) throw new NullPointerException();
				result.hasSign = true;
				result.sign_ = value;
				return this;
			}
			public Builder clearSign() {
				result.hasSign = false;
				result.sign_ = getDefaultInstance().getSign();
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
		}
	}

	/**
	 * Registers nothing, because this descriptor set adds no extensions.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) { }

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor, parsed by the library during class initialization.
		String[] descriptorData = { 
			"\n\014server.proto\"?\n\007Address\022\n\n\002ip\030\001 \001(\t\022\014\n" +
			"\004port\030\002 \001(\005\022\014\n\004sign\030\003 \001(\t\022\014\n\004time\030\004 \001(\003B" +
			" \n\026com.dradenix.app.protoB\006Server"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// Address is message type 0, the only type the accessor table is built for.
				internal_static_Address_descriptor = getDescriptor().getMessageTypes().get(0);
				internal_static_Address_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_Address_descriptor,
						new java.lang.String[] { "Ip", "Port", "Sign", "Time", }, Address.class, Address.Builder.class);
				// Returning null tells the library there are no extensions to register.
				return null;
			}
		};
		// Builds the descriptor with no dependencies and then calls the assigner, so the fields
		// above are set by the time this block ends.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() { return descriptor; }
	private Server() { }
	/**
	 * Calling it is enough to trigger Server's static initialization, which is all Address needs
	 * from it.
	 */
	public static void internalForceInit() { }
}
