/*
 * Stand-in for the native device access library libEBAPIWrapper.so, whose JNI methods are
 * declared by com.epson.epsonnet.communication.core.DeviceAccess and DeviceDiscovery.
 *
 * Channels: ebOpenChannel opens a UDP socket to <device address>:<SNMP port>; ebSend sends the
 * bytes it is given (a whole SNMPv1 message) as one datagram, after dropping replies still queued
 * for earlier requests; ebReceive hands the reply datagram to ByteBufferResponse.setByteBuffer and
 * returns its length, or EB_TIMEOUT (-9).
 * Discovery: ebStartDiscovery sends one SNMPv1 GETNEXT (sysObjectID, ifPhysAddress,
 * hrPrinterStatus) to every address of the key ("Local;net|mask;...;address;"), and
 * ebGetDiscoveryResult returns one "ip;mac;hrDeviceIndex" per answering device, then
 * EB_NOTFOUND (-3). "Local" stands for the networks of this machine's interfaces (a /24 at most
 * each). ebGetAvailableChannels reports the SNMP channel (4) of a device that answers a GET of
 * sysObjectID.0.
 * The SNMP port is the environment variable EBAPI_SNMP_PORT (default 161), so stand-in printers
 * can listen on an unprivileged port.
 * Status codes: -1 bad argument, -2 socket error, -3 no more devices, -9 timeout.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <ifaddrs.h>
#include <net/if.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define EB_SUCCESS 0
#define EB_BADARG -1
#define EB_SOCKET -2
#define EB_NOTFOUND -3
#define EB_TIMEOUT -9
#define MAX_CHANNELS 256
#define MAX_CONTEXTS 16
#define MAX_TARGETS 65534

static int channels[MAX_CHANNELS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int snmp_port(void)
{
	const char *p = getenv("EBAPI_SNMP_PORT");
	int port = p ? atoi(p) : 0;
	return port > 0 && port < 65536 ? port : 161;
}

static long long now_ms(void)
{
	struct timeval tv;
	gettimeofday(&tv, NULL);
	return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

/* IPv4 address of a name or dotted address, in network order; 0 if it cannot be resolved. */
static in_addr_t resolve(const char *name)
{
	struct in_addr a;
	struct addrinfo hints, *res;
	in_addr_t r = 0;
	if (inet_pton(AF_INET, name, &a) == 1)
		return a.s_addr;
	memset(&hints, 0, sizeof hints);
	hints.ai_family = AF_INET;
	hints.ai_socktype = SOCK_DGRAM;
	if (getaddrinfo(name, NULL, &hints, &res) == 0) {
		r = ((struct sockaddr_in *) res->ai_addr)->sin_addr.s_addr;
		freeaddrinfo(res);
	}
	return r;
}

/* ---- BER: just enough for one SNMPv1 request and its response ---- */

static int put_len(unsigned char *b, int len)
{
	if (len < 128) { b[0] = len; return 1; }
	if (len < 256) { b[0] = 0x81; b[1] = len; return 2; }
	b[0] = 0x82; b[1] = len >> 8; b[2] = len & 0xff; return 3;
}

/* Wraps the len bytes at content (already written at b + 4) in tag, moving them to fit. */
static int wrap(unsigned char *b, int tag, int len)
{
	unsigned char h[4];
	int hl = put_len(h + 1, len) + 1;
	h[0] = tag;
	memmove(b + hl, b + 4, len);
	memcpy(b, h, hl);
	return hl + len;
}

static int put_int(unsigned char *b, long v)
{
	unsigned char t[9];
	int n = 0, i;
	for (;;) {
		t[n++] = v & 0xff;
		if (v >= -128 && v <= 127) break;
		v >>= 8;
	}
	b[0] = 0x02; b[1] = n;
	for (i = 0; i < n; i++)
		b[2 + i] = t[n - 1 - i];
	return 2 + n;
}

static int put_oid(unsigned char *b, const char *dotted)
{
	unsigned long sub[128] = { 1, 3 };
	int n = 0, len = 0, i, k;
	const char *p = dotted;
	while (*p && n < 128) {
		sub[n++] = strtoul(p, (char **) &p, 10);
		if (*p == '.') p++;
	}
	unsigned char *c = b + 2;
	c[len++] = sub[0] * 40 + sub[1];
	for (i = 2; i < n; i++) {
		unsigned char t[5];
		int m = 0;
		unsigned long v = sub[i];
		do { t[m++] = v & 0x7f; v >>= 7; } while (v);
		for (k = m - 1; k >= 0; k--)
			c[len++] = t[k] | (k ? 0x80 : 0);
	}
	b[0] = 0x06; b[1] = len;
	return 2 + len;
}

/* SNMPv1 message {version 0, community, pdu(type){reqid, 0, 0, {{oid, NULL}...}}} */
static int build_request(unsigned char *out, int type, long reqid, const char *community,
                         const char **oids, int n)
{
	unsigned char vbl[1024], pdu[1200], msg[1400];
	int vl = 0, pl = 0, ml = 0, i, cl = strlen(community);
	for (i = 0; i < n; i++) {
		unsigned char vb[200];
		int l = put_oid(vb + 4, oids[i]);
		vb[4 + l] = 0x05; vb[5 + l] = 0;
		l = wrap(vb, 0x30, l + 2);
		memcpy(vbl + 4 + vl, vb, l);
		vl += l;
	}
	vl = wrap(vbl, 0x30, vl);
	pl = put_int(pdu + 4, reqid);
	pl += put_int(pdu + 4 + pl, 0);
	pl += put_int(pdu + 4 + pl, 0);
	memcpy(pdu + 4 + pl, vbl, vl);
	pl = wrap(pdu, type, pl + vl);
	ml = put_int(msg + 4, 0);
	msg[4 + ml] = 0x04;
	ml += 1 + put_len(msg + 5 + ml, cl);
	memcpy(msg + 4 + ml, community, cl);
	ml += cl;
	memcpy(msg + 4 + ml, pdu, pl);
	ml = wrap(msg, 0x30, ml + pl);
	memcpy(out, msg, ml);
	return ml;
}

/* Reads one TLV at *p (bounded by end): returns its tag, sets *val and *len, advances *p. */
static int get_tlv(const unsigned char **p, const unsigned char *end, const unsigned char **val, int *len)
{
	int tag, l;
	if (*p + 2 > end) return -1;
	tag = *(*p)++;
	l = *(*p)++;
	if (l & 0x80) {
		int k = l & 0x7f;
		l = 0;
		if (k > 3 || *p + k > end) return -1;
		while (k--) l = (l << 8) | *(*p)++;
	}
	if (*p + l > end) return -1;
	*val = *p; *len = l; *p += l;
	return tag;
}

static long get_intval(const unsigned char *v, int len)
{
	long r = (len > 0 && (v[0] & 0x80)) ? -1 : 0;
	while (len--) r = (r << 8) | *v++;
	return r;
}

static void oid_text(const unsigned char *v, int len, char *out, int outlen)
{
	unsigned long sub = 0;
	int i, first = 1, o = 0;
	out[0] = 0;
	for (i = 0; i < len && o < outlen - 24; i++) {
		sub = (sub << 7) | (v[i] & 0x7f);
		if (!(v[i] & 0x80)) {
			if (first) {
				o += sprintf(out + o, "%lu.%lu", sub < 80 ? sub / 40 : 2, sub < 80 ? sub % 40 : sub - 80);
				first = 0;
			} else
				o += sprintf(out + o, ".%lu", sub);
			sub = 0;
		}
	}
}

/*
 * Parses a GetResponse. Fills reqid, error status, and for up to max varbinds the OID text and
 * the raw value (tag, bytes). Returns the number of varbinds, or -1 if it is not a response.
 */
struct vb { char oid[256]; int tag; const unsigned char *val; int len; };

static int parse_response(const unsigned char *buf, int n, long *reqid, long *err, struct vb *vbs, int max)
{
	const unsigned char *p = buf, *end = buf + n, *v, *q, *qe;
	int l, count = 0;
	if (get_tlv(&p, end, &v, &l) != 0x30) return -1;
	p = v; end = v + l;
	if (get_tlv(&p, end, &v, &l) != 0x02) return -1;
	if (get_tlv(&p, end, &v, &l) != 0x04) return -1;
	if (get_tlv(&p, end, &v, &l) != 0xa2) return -1;
	p = v; end = v + l;
	if (get_tlv(&p, end, &v, &l) != 0x02) return -1;
	*reqid = get_intval(v, l);
	if (get_tlv(&p, end, &v, &l) != 0x02) return -1;
	*err = get_intval(v, l);
	if (get_tlv(&p, end, &v, &l) != 0x02) return -1;
	if (get_tlv(&p, end, &v, &l) != 0x30) return -1;
	p = v; end = v + l;
	while (p < end && count < max) {
		if (get_tlv(&p, end, &v, &l) != 0x30) return -1;
		q = v; qe = v + l;
		if (get_tlv(&q, qe, &v, &l) != 0x06) return -1;
		oid_text(v, l, vbs[count].oid, sizeof vbs[count].oid);
		vbs[count].tag = get_tlv(&q, qe, &vbs[count].val, &vbs[count].len);
		count++;
	}
	return count;
}

static int starts_with_oid(const char *oid, const char *prefix)
{
	size_t n = strlen(prefix);
	return strncmp(oid, prefix, n) == 0 && oid[n] == '.';
}

/* ---- DeviceAccess ---- */

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebInitialize
  (JNIEnv *env, jobject self, jint logType)
{
	return EB_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebRelease
  (JNIEnv *env, jobject self)
{
	return EB_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebOpenChannel
  (JNIEnv *env, jobject self, jint devType, jstring address, jint chType)
{
	const char *name;
	struct sockaddr_in sa;
	int fd, h;
	if (address == NULL) return EB_BADARG;
	name = (*env)->GetStringUTFChars(env, address, NULL);
	memset(&sa, 0, sizeof sa);
	sa.sin_family = AF_INET;
	sa.sin_port = htons(snmp_port());
	sa.sin_addr.s_addr = resolve(name);
	(*env)->ReleaseStringUTFChars(env, address, name);
	if (sa.sin_addr.s_addr == 0) return EB_BADARG;
	fd = socket(AF_INET, SOCK_DGRAM, 0);
	if (fd < 0) return EB_SOCKET;
	if (connect(fd, (struct sockaddr *) &sa, sizeof sa) < 0) { close(fd); return EB_SOCKET; }
	pthread_mutex_lock(&lock);
	for (h = 0; h < MAX_CHANNELS && channels[h] != 0; h++)
		;
	if (h < MAX_CHANNELS) channels[h] = fd + 1;
	pthread_mutex_unlock(&lock);
	if (h == MAX_CHANNELS) { close(fd); return EB_SOCKET; }
	return h;
}

static int channel_fd(int h)
{
	return h >= 0 && h < MAX_CHANNELS ? channels[h] - 1 : -1;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebSend
  (JNIEnv *env, jobject self, jint h, jbyteArray msg, jint len)
{
	int fd = channel_fd(h), n;
	unsigned char drain[2048];
	jbyte *b;
	if (fd < 0 || msg == NULL || len < 0 || len > (*env)->GetArrayLength(env, msg)) return EB_BADARG;
	/* Replies still queued belong to earlier requests (answers to a resent one): drop them. */
	while (recv(fd, drain, sizeof drain, MSG_DONTWAIT) >= 0 || errno == ECONNREFUSED)
		;
	b = (*env)->GetByteArrayElements(env, msg, NULL);
	n = send(fd, b, len, 0);
	/* A refusal reported for an earlier datagram (nobody listening) is not a send failure. */
	if (n < 0 && errno == ECONNREFUSED) n = send(fd, b, len, 0);
	(*env)->ReleaseByteArrayElements(env, msg, b, JNI_ABORT);
	return n < 0 ? EB_SOCKET : n;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebReceive
  (JNIEnv *env, jobject self, jint h, jobject out, jint len, jlong timeout)
{
	int fd = channel_fd(h), n;
	unsigned char buf[65536];
	long long deadline = now_ms() + timeout;
	struct pollfd pfd;
	jbyteArray arr;
	jmethodID set;
	if (fd < 0 || out == NULL) return EB_BADARG;
	for (;;) {
		long long left = deadline - now_ms();
		if (left <= 0) return EB_TIMEOUT;
		pfd.fd = fd; pfd.events = POLLIN;
		if (poll(&pfd, 1, (int) left) <= 0) continue;
		n = recv(fd, buf, sizeof buf, 0);
		if (n >= 0) break;
		/* ICMP port unreachable: the device does not answer, so wait on until the timeout. */
		if (errno != ECONNREFUSED && errno != EINTR) return EB_SOCKET;
	}
	arr = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, arr, 0, n, (jbyte *) buf);
	set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "setByteBuffer", "([B)V");
	(*env)->CallVoidMethod(env, out, set, arr);
	return n;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebCloseChannel
  (JNIEnv *env, jobject self, jint h)
{
	int fd = channel_fd(h);
	if (fd < 0) return EB_BADARG;
	pthread_mutex_lock(&lock);
	channels[h] = 0;
	pthread_mutex_unlock(&lock);
	close(fd);
	return EB_SUCCESS;
}

static void set_int_response(JNIEnv *env, jobject resp, int value)
{
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, resp), "setIntegerResponse", "(I)V");
	(*env)->CallVoidMethod(env, resp, m, value);
}

/*
 * Asks the device (address before the comma) for sysObjectID.0. A device that answers has the
 * SNMP channel (4): one ChannelInfo(4,0,0) and count 1. Otherwise no channel and count 0.
 */
JNIEXPORT jobjectArray JNICALL Java_com_epson_epsonnet_communication_core_DeviceAccess_ebGetAvailableChannels
  (JNIEnv *env, jobject self, jint addrType, jstring address, jobject count)
{
	const char *name, *oids[] = { "1.3.6.1.2.1.1.2.0" };
	char host[256];
	unsigned char req[512], buf[2048];
	struct sockaddr_in sa;
	struct pollfd pfd;
	int fd, len, n, tries, found = 0;
	jclass cls = (*env)->FindClass(env, "com/epson/epsonnet/communication/core/ChannelInfo");
	jobjectArray result;

	name = (*env)->GetStringUTFChars(env, address, NULL);
	snprintf(host, sizeof host, "%s", name);
	(*env)->ReleaseStringUTFChars(env, address, name);
	if (strchr(host, ',')) *strchr(host, ',') = 0;
	memset(&sa, 0, sizeof sa);
	sa.sin_family = AF_INET;
	sa.sin_port = htons(snmp_port());
	sa.sin_addr.s_addr = resolve(host);
	fd = sa.sin_addr.s_addr ? socket(AF_INET, SOCK_DGRAM, 0) : -1;
	if (fd >= 0 && connect(fd, (struct sockaddr *) &sa, sizeof sa) == 0) {
		len = build_request(req, 0xa0, 1, "public", oids, 1);
		for (tries = 0; tries < 2 && !found; tries++) {
			long long deadline = now_ms() + 1000;
			send(fd, req, len, 0);
			while (!found && now_ms() < deadline) {
				pfd.fd = fd; pfd.events = POLLIN;
				if (poll(&pfd, 1, (int) (deadline - now_ms())) <= 0) continue;
				n = recv(fd, buf, sizeof buf, 0);
				if (n > 0 && buf[0] == 0x30) found = 1;
			}
		}
	}
	if (fd >= 0) close(fd);
	result = (*env)->NewObjectArray(env, found, cls, NULL);
	if (found) {
		jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(III)V");
		(*env)->SetObjectArrayElement(env, result, 0, (*env)->NewObject(env, cls, ctor, 4, 0, 0));
	}
	set_int_response(env, count, found);
	return result;
}

/* ---- DeviceDiscovery ---- */

struct context {
	int used, fd, ntargets, functionType;
	in_addr_t *targets;
	unsigned char *answered;
	int nanswered;
	long long deadline;
};
static struct context contexts[MAX_CONTEXTS + 1];

static void add_target(struct context *c, in_addr_t a)
{
	if (c->ntargets < MAX_TARGETS) c->targets[c->ntargets++] = a;
}

/* Every host address of network/mask (network and broadcast left out below /31). */
static void add_range(struct context *c, in_addr_t net, in_addr_t mask)
{
	unsigned long n = ntohl(net & mask), m = ntohl(mask), first, last, a;
	first = n; last = n | (~m & 0xffffffffUL);
	if (last - first >= 2) { first++; last--; }
	for (a = first; a <= last && c->ntargets < MAX_TARGETS; a++)
		add_target(c, htonl(a));
}

/* "Local": the networks of this machine's up, non-loopback IPv4 interfaces, at most a /24 each. */
static void add_local(struct context *c)
{
	struct ifaddrs *ifs, *i;
	if (getifaddrs(&ifs) != 0) return;
	for (i = ifs; i; i = i->ifa_next) {
		in_addr_t a, m;
		if (!i->ifa_addr || i->ifa_addr->sa_family != AF_INET || !i->ifa_netmask) continue;
		if (!(i->ifa_flags & IFF_UP) || (i->ifa_flags & IFF_LOOPBACK)) continue;
		a = ((struct sockaddr_in *) i->ifa_addr)->sin_addr.s_addr;
		m = ((struct sockaddr_in *) i->ifa_netmask)->sin_addr.s_addr;
		if (ntohl(m) < 0xffffff00UL) m = htonl(0xffffff00UL);
		add_range(c, a, m);
	}
	freeifaddrs(ifs);
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceDiscovery_ebDiscoveryInitialize
  (JNIEnv *env, jobject self, jint version)
{
	return EB_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceDiscovery_ebStartDiscovery
  (JNIEnv *env, jobject self, jstring protocol, jstring key, jint mode, jint functionType, jobject bufLen)
{
	const char *k, *oids[] = { "1.3.6.1.2.1.1.2", "1.3.6.1.2.1.2.2.1.6", "1.3.6.1.2.1.25.3.5.1.1" };
	char *keys, *tok, *save;
	unsigned char req[512];
	struct sockaddr_in sa;
	struct context *c = NULL;
	int id, len, i, rcvbuf = 1 << 20;

	if (key == NULL) return EB_BADARG;
	pthread_mutex_lock(&lock);
	for (id = 1; id <= MAX_CONTEXTS; id++)
		if (!contexts[id].used) { c = &contexts[id]; c->used = 1; break; }
	pthread_mutex_unlock(&lock);
	if (c == NULL) return EB_SOCKET;
	c->targets = malloc(MAX_TARGETS * sizeof(in_addr_t));
	c->ntargets = 0; c->nanswered = 0; c->deadline = 0; c->functionType = functionType;

	k = (*env)->GetStringUTFChars(env, key, NULL);
	keys = strdup(k);
	(*env)->ReleaseStringUTFChars(env, key, k);
	for (tok = strtok_r(keys, ";", &save); tok; tok = strtok_r(NULL, ";", &save)) {
		char *bar = strchr(tok, '|');
		if (strcmp(tok, "Local") == 0)
			add_local(c);
		else if (bar) {
			*bar = 0;
			add_range(c, resolve(tok), resolve(bar + 1));
		} else if (resolve(tok))
			add_target(c, resolve(tok));
	}
	free(keys);
	c->answered = calloc(c->ntargets + 1, 1);

	c->fd = socket(AF_INET, SOCK_DGRAM, 0);
	if (c->fd < 0) { free(c->targets); free(c->answered); c->used = 0; return EB_SOCKET; }
	setsockopt(c->fd, SOL_SOCKET, SO_RCVBUF, &rcvbuf, sizeof rcvbuf);
	len = build_request(req, 0xa1, 1000 + id, "public", oids, 3);
	memset(&sa, 0, sizeof sa);
	sa.sin_family = AF_INET;
	sa.sin_port = htons(snmp_port());
	for (i = 0; i < c->ntargets; i++) {
		sa.sin_addr.s_addr = c->targets[i];
		sendto(c->fd, req, len, 0, (struct sockaddr *) &sa, sizeof sa);
	}
	set_int_response(env, bufLen, 256);
	return id;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceDiscovery_ebStartDiscoveryEx
  (JNIEnv *env, jobject self, jstring protocol, jstring key, jint mode, jint version, jint time,
   jstring info, jobject bufLen)
{
	return EB_BADARG;
}

/*
 * Waits (until timeout ms after the first call of this discovery) for the next device that
 * answers, and appends "ip;mac;hrDeviceIndex" to info. EB_NOTFOUND when all asked addresses
 * have answered or the time is over.
 */
JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceDiscovery_ebGetDiscoveryResult
  (JNIEnv *env, jobject self, jint id, jint timeout, jobject fnType, jobject info, jint bufLen)
{
	struct context *c = id >= 1 && id <= MAX_CONTEXTS && contexts[id].used ? &contexts[id] : NULL;
	unsigned char buf[2048];
	struct sockaddr_in from;
	socklen_t fl;
	struct pollfd pfd;
	struct vb vbs[3];
	long reqid, err;
	int n, i, t;
	if (c == NULL) return EB_BADARG;
	if (c->deadline == 0) c->deadline = now_ms() + (timeout > 0 ? timeout : 3000);
	while (c->nanswered < c->ntargets) {
		long long left = c->deadline - now_ms();
		char mac[32] = " ", index[300] = " ", result[400];
		pfd.fd = c->fd; pfd.events = POLLIN;
		if (poll(&pfd, 1, left > 0 ? (int) left : 0) <= 0) {
			if (left <= 0) break;
			continue;
		}
		fl = sizeof from;
		n = recvfrom(c->fd, buf, sizeof buf, 0, (struct sockaddr *) &from, &fl);
		if (n <= 0 || parse_response(buf, n, &reqid, &err, vbs, 3) < 0 || reqid != 1000 + id) continue;
		for (t = 0; t < c->ntargets && c->targets[t] != from.sin_addr.s_addr; t++)
			;
		if (t == c->ntargets || c->answered[t]) continue;
		c->answered[t] = 1;
		c->nanswered++;
		if (err == 0 && starts_with_oid(vbs[1].oid, "1.3.6.1.2.1.2.2.1.6") && vbs[1].tag == 0x04 && vbs[1].len > 0) {
			for (i = 0; i < vbs[1].len && i < 8; i++)
				sprintf(mac + 2 * i, "%02X", vbs[1].val[i]);
		}
		if (err == 0 && starts_with_oid(vbs[2].oid, "1.3.6.1.2.1.25.3.5.1.1"))
			snprintf(index, sizeof index, "%s", vbs[2].oid + strlen("1.3.6.1.2.1.25.3.5.1.1."));
		snprintf(result, sizeof result, "%s;%s;%s", inet_ntoa(from.sin_addr), mac, index);
		{
			jclass sb = (*env)->GetObjectClass(env, info);
			jmethodID append = (*env)->GetMethodID(env, sb, "append", "(Ljava/lang/String;)Ljava/lang/StringBuffer;");
			(*env)->CallObjectMethod(env, info, append, (*env)->NewStringUTF(env, result));
		}
		set_int_response(env, fnType, c->functionType);
		return EB_SUCCESS;
	}
	return EB_NOTFOUND;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceDiscovery_ebTerminateDiscovery
  (JNIEnv *env, jobject self, jint id)
{
	struct context *c = id >= 1 && id <= MAX_CONTEXTS && contexts[id].used ? &contexts[id] : NULL;
	if (c == NULL) return EB_BADARG;
	close(c->fd);
	free(c->targets);
	free(c->answered);
	pthread_mutex_lock(&lock);
	c->used = 0;
	pthread_mutex_unlock(&lock);
	return EB_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_epson_epsonnet_communication_core_DeviceDiscovery_ebDiscoveryRelease
  (JNIEnv *env, jobject self)
{
	return EB_SUCCESS;
}
