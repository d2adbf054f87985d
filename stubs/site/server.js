// Stand-in for the manga website the app scrapes: renders its list, genre, search, title and
// chapter pages (in the HTML shapes the app's jsoup code reads) from a catalog JSON file, with
// real paging and search, plus plain solid-colour PNGs for thumbnails and chapter pages.
// No packages. Usage: node server.js [port=8080] [catalog=catalog.json beside this file]
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const PORT = Number(process.argv[2] || 8080);
const CATALOG = process.argv[3] || path.join(__dirname, 'catalog.json');
const PAGE_SIZE = 10;
const catalog = JSON.parse(fs.readFileSync(CATALOG, 'utf8'));
const genreById = new Map(catalog.genres.map((g) => [g.id, g]));
const titleById = new Map(catalog.titles.map((t) => [t.id, t]));

const esc = (s) => String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
const num = (n) => Number(n).toLocaleString('en-US');
const page = (title, body) => `<!DOCTYPE html>\n<html><head><meta charset="utf-8"><title>${esc(title)}</title></head>\n<body>\n${body}\n</body></html>\n`;
const listUrl = (base, type, category, state, p) =>
  `${base}/manga_list?type=${encodeURIComponent(type)}&category=${encodeURIComponent(category)}&state=${encodeURIComponent(state)}&page=${p}`;
const lastChapter = (t) => t.chapters[t.chapters.length - 1];
const chapterUrl = (base, t, n) => `${base}/chapter/${t.id}/${n}`;

// Paging: "First(1)", up to two page numbers each side of the current one (the current one is
// a.page_select, without href), then "Last(N)"; so always at least three links, and on page 1
// the third link is the next page's number (or "Last(1)" when there is one page only).
function groupPage(urlOf, current, last) {
  const links = [`<a class="page_blue" href="${esc(urlOf(1))}">First(1)</a>`];
  for (let p = Math.max(1, current - 2); p <= Math.min(last, current + 2); p++) {
    links.push(p === current ? `<a class="page_select">${p}</a>` : `<a href="${esc(urlOf(p))}">${p}</a>`);
  }
  links.push(`<a class="page_blue page_last" href="${esc(urlOf(last))}">Last(${last})</a>`);
  return `<div class="group_page">${links.join('')}</div>`;
}

// One page of a list; no items (and no paging block) past the last page.
function paginate(items, p) {
  const last = Math.max(1, Math.ceil(items.length / PAGE_SIZE));
  return { last, items: items.slice((p - 1) * PAGE_SIZE, p * PAGE_SIZE) };
}

const ORDER = {
  topview: (a, b) => b.views - a.views,
  newest: (a, b) => b.added.localeCompare(a.added),
  latest: (a, b) => b.updated.localeCompare(a.updated),
};

function mangaList(base, q) {
  const type = ORDER[q.get('type')] ? q.get('type') : 'latest';
  const category = q.get('category') || 'all';
  const state = q.get('state') || 'all';
  const p = Math.max(1, parseInt(q.get('page'), 10) || 1);
  const found = catalog.titles
    .filter((t) => category === 'all' || t.genres.includes(category))
    .filter((t) => state === 'all' || t.status.toLowerCase() === state.toLowerCase())
    .sort((a, b) => ORDER[type](a, b) || a.id.localeCompare(b.id));
  const { last, items } = paginate(found, p);
  const rows = items.map((t) => {
    const url = `${base}/manga/${t.id}`;
    return `<div class="list-truyen-item-wrap">` +
      `<a href="${url}"><img src="${base}/thumb/${t.id}.png" alt="${esc(t.name)}"></a>` +
      `<h3><a href="${url}">${esc(t.name)}</a></h3>` +
      `<a class="list-story-item-wrap-chapter" href="${chapterUrl(base, t, t.chapters.length)}">${esc(lastChapter(t).name)}</a>` +
      `<p>${esc(t.summary)}</p><div><span class="aye_icon">${num(t.views)}</span></div></div>`;
  });
  const tags = catalog.genres.map((g) =>
    `<li><a href="${esc(listUrl(base, 'latest', g.id, 'all', 1))}">${esc(g.name)}</a></li>`);
  const genre = genreById.get(category);
  const heading = `${type} - ${genre ? genre.name : 'All'}`;
  return page(heading, `<h1>${esc(heading)}</h1>\n<div class="truyen-list">\n${rows.join('\n')}\n</div>\n` +
    (items.length ? groupPage((n) => listUrl(base, type, category, state, n), p, last) + '\n' : '') +
    `<ul class="tag-name">${tags.join('')}</ul>`);
}

function search(base, rawKeyword, q) {
  const keyword = decodeURIComponent(rawKeyword).replace(/_/g, ' ').trim().toLowerCase();
  const p = Math.max(1, parseInt(q.get('page'), 10) || 1);
  const found = keyword ? catalog.titles.filter((t) => t.name.toLowerCase().includes(keyword)) : [];
  const { last, items } = paginate(found, p);
  const rows = items.map((t) => {
    const url = `${base}/manga/${t.id}`;
    return `<div class="story_item"><a href="${url}"><img src="${base}/thumb/${t.id}.png" alt="${esc(t.name)}"></a>` +
      `<div class="story_item_right"><h3 class="story_name"><a href="${url}">${esc(t.name)}</a></h3>` +
      `<div class="story_chapter"><a href="${chapterUrl(base, t, t.chapters.length)}">${esc(lastChapter(t).name)}</a></div>` +
      `<span>Author(s) : ${esc(t.author)}</span><span>Updated : ${t.updated}</span><span>View : ${num(t.views)}</span>` +
      `<p>${esc(t.summary)}</p></div></div>`;
  });
  const urlOf = (n) => `${base}/search/${encodeURIComponent(rawKeyword)}?page=${n}`;
  return page(`Search: ${keyword}`, `<h1>Search: ${esc(keyword)} (${found.length})</h1>\n<div class="panel_story_list">\n${rows.join('\n')}\n</div>` +
    (items.length ? '\n' + groupPage(urlOf, p, last) : ''));
}

function titlePage(base, t) {
  const genres = t.genres.map((id) => genreById.get(id)).filter(Boolean)
    .map((g) => `<a href="${esc(listUrl(base, 'latest', g.id, 'all', 1))}">${esc(g.name)}</a>`).join(', ');
  const rows = t.chapters.map((c, i) =>
    `<div class="row"><span><a href="${chapterUrl(base, t, i + 1)}">${esc(c.name)}</a></span><span>${c.pages} pages</span><span>${c.date}</span></div>`)
    .reverse();
  return page(t.name, `<div class="manga-info-top"><div class="manga-info-pic"><img src="${base}/thumb/${t.id}.png" alt="${esc(t.name)}"></div>\n` +
    `<ul class="manga-info-text"><li><h1>${esc(t.name)}</h1></li><li>Author(s) : ${esc(t.author)}</li><li>Status : ${esc(t.status)}</li>` +
    `<li>Last updated : ${t.updated}</li><li>View : ${num(t.views)}</li><li>Genres : ${genres}</li><li>Rating : ${t.rating} / 5</li></ul></div>\n` +
    `<div id="noidungm">${esc(t.summary)}</div>\n<div class="chapter-list">\n${rows.join('\n')}\n</div>`);
}

function chapterPage(base, t, n) {
  const c = t.chapters[n - 1];
  const imgs = [];
  for (let k = 1; k <= c.pages; k++) imgs.push(`<img src="${base}/page/${t.id}/${n}/${k}.png" alt="page ${k}">`);
  const nav = (n > 1 ? `<a href="${chapterUrl(base, t, n - 1)}">PREV CHAPTER</a>` : '') +
    (n < t.chapters.length ? `<a href="${chapterUrl(base, t, n + 1)}">NEXT CHAPTER</a>` : '');
  return page(`${t.name} ${c.name}`, `<h1>${esc(t.name)} - ${esc(c.name)}</h1>\n<div class="vung-doc">${imgs.join('')}</div>\n` +
    `<div class="btn-navigation-chap">${nav}</div>`);
}

// A plain solid-colour PNG (8-bit RGB), its colour derived from a seed string.
const CRC = Array.from({ length: 256 }, (_, n) => {
  for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1;
  return n >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function chunk(type, data) {
  const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(body));
  return Buffer.concat([len, body, crc]);
}
function png(width, height, seed) {
  const h = crc32(Buffer.from(seed));
  const rgb = [40 + (h & 0xbf), 40 + ((h >>> 8) & 0xbf), 40 + ((h >>> 16) & 0xbf)];
  const row = Buffer.alloc(1 + width * 3);
  for (let x = 0; x < width; x++) row.set(rgb, 1 + x * 3);
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(width, 0); ihdr.writeUInt32BE(height, 4);
  ihdr.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(height).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

function route(req) {
  const base = `http://${req.headers.host || 'localhost:' + PORT}`;
  const url = new URL(req.url, base);
  const parts = url.pathname.split('/').filter(Boolean);
  const t = titleById.get(parts[1] && parts[1].replace(/\.png$/, ''));
  const n = Number(parts[2]);
  const html = (body) => ({ type: 'text/html; charset=utf-8', body });
  if (parts.length === 0 || (parts[0] === 'manga_list' && parts.length === 1)) return html(mangaList(base, url.searchParams));
  if (parts[0] === 'search' && parts.length === 2) return html(search(base, parts[1], url.searchParams));
  if (parts[0] === 'manga' && parts.length === 2 && t) return html(titlePage(base, t));
  if (parts[0] === 'chapter' && parts.length === 3 && t && t.chapters[n - 1]) return html(chapterPage(base, t, n));
  if (parts[0] === 'thumb' && parts.length === 2 && t && parts[1].endsWith('.png')) return { type: 'image/png', body: png(60, 80, 'thumb/' + t.id) };
  const m = parts[0] === 'page' && parts.length === 4 && t && t.chapters[n - 1] && /^(\d+)\.png$/.exec(parts[3]);
  if (m && m[1] >= 1 && m[1] <= t.chapters[n - 1].pages) return { type: 'image/png', body: png(200, 300, url.pathname) };
  return null;
}

http.createServer((req, res) => {
  let out;
  try {
    out = route(req);
  } catch (e) {
    res.writeHead(400, { 'Content-Type': 'text/plain' });
    return res.end('bad request\n');
  }
  if (!out) {
    res.writeHead(404, { 'Content-Type': 'text/html; charset=utf-8' });
    return res.end(page('Not found', '<h1>Not found</h1>'));
  }
  res.writeHead(200, { 'Content-Type': out.type, 'Content-Length': Buffer.byteLength(out.body) });
  res.end(out.body);
}).listen(PORT, '127.0.0.1', () => console.log(`site stand-in on http://localhost:${PORT} serving ${CATALOG}`));
